/*
 * Collects a paid house-viewing booking for the counselor passed in the launching intent: county
 * and street, area and viewing time chosen through picker dialogs, an optional remark and a
 * payment channel. Submit disables the button, builds a SubscribeBody and hands it to the
 * presenter, which answers through subscribeSuccess or getDataFail. On success the order data goes
 * either to the Alipay SDK on a worker thread, whose result comes back through mHandler, or to the
 * WeChat SDK, whose success arrives later as a WXPaySuccessEvent over EventBus. Both success paths
 * end in showSubscribeSuccessDialog.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.AliPayResult;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.body.SubscribeBody;
import cn.galvoro.zua.event.SubscribeSuccessEvent;
import cn.galvoro.zua.event.WXPaySuccessEvent;
import cn.galvoro.zua.mvp.houseChargeSubscribe.SubscribePresenter;
import cn.galvoro.zua.mvp.houseChargeSubscribe.SubscribeView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.SelectorView;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Passing this to addTextChangedListener means InputActivity is a TextWatcher; the
 * afterTextChanged override below is the callback the three required fields report to.
 */
public class ChargeSubscribeLookingActivity extends InputActivity<SubscribePresenter> implements SubscribeView {

    @BindView(R.id.district)
    GroupEditText mDistrict;
    @BindView(R.id.area_unit)
    GroupEditText mAreaUnit;
    @BindView(R.id.looking_time)
    GroupEditText mLookingTime;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.subscription)
    GroupEditText mSubscription;
    @BindView(R.id.submit)
    Button mSubmit;


    private TimePickerView mTimePickerView;
    /**
     * Picker output in the same string form shown in mLookingTime; it is sent as-is in the order
     * body.
     */
    private String mTime;
    private SelectorView mAreaView;
    private SelectorView mDistrictView;
    /**
     * The three ids stay null until the matching selector reports a choice, and are sent as they
     * are at submit time.
     */
    private String mStreetId;
    private String mCountyId;
    private String mAreaId;
    private CounselorDetailBean mCounselorDetailBean;

    @BindView(R.id.img_alipay_selected)
    ImageView mImgAlipaySelected;
    @BindView(R.id.layout_alipay)
    RelativeLayout mLayoutAlipay;
    @BindView(R.id.img_wechatpay_selected)
    ImageView mImgWechatpaySelected;
    @BindView(R.id.layout_wechatpay)
    RelativeLayout mLayoutWechatpay;

    /**
     * Key shared by startActivity, which writes the bean, and initView, which reads it back.
     */
    private static final String EXTRA_DATA = "data";
    /**
     * The message tag that links the Alipay worker thread to the case in mHandler.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    /**
     * Set in submitOrder from the visible marker ("1" Alipay, "2" WeChat, "0" if neither) and read
     * in subscribeSuccess to pick the SDK.
     */
    private String payType;

    /**
     * The bean travels as a Parcelable extra, so the caller must pass a CounselorDetailBean that
     * initView can read with getParcelable.
     */
    public static void startActivity(Context context, CounselorDetailBean bean) {
        Intent intent = new Intent(context, ChargeSubscribeLookingActivity.class);
        intent.putExtra(EXTRA_DATA, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_charge_subscribe_looking);
        ButterKnife.bind(this);
        // Must pair with the unregister in onDestroy; without it onEvent never receives the WeChat
        // success event.
        EventBus.getDefault().register(this);

        initView();

    }


    private void initView() {
        // Every edit in these three fields calls afterTextChanged, which re-evaluates whether
        // submit is enabled.
        mDistrict.getContent().addTextChangedListener(this);
        mAreaUnit.getContent().addTextChangedListener(this);
        mLookingTime.getContent().addTextChangedListener(this);
        if (getIntent().getExtras() != null) {
            mCounselorDetailBean = getIntent().getExtras().getParcelable(EXTRA_DATA);
        }
        if (mCounselorDetailBean != null) {
            // The amount is shown with a yuan suffix, e.g. an apply money of 50 displays as "50元".
            mSubscription.setText(mCounselorDetailBean.getApplyMoney() + "元");
        }

        // Alipay is the default channel until the user taps another layout.
        selectedPayWay(mImgAlipaySelected);

    }

    @OnClick({R.id.area_unit, R.id.submit, R.id.district, R.id.looking_time, R.id.layout_alipay, R.id.layout_wechatpay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_alipay:
                selectedPayWay(mImgAlipaySelected);
                break;
            case R.id.layout_wechatpay:
                selectedPayWay(mImgWechatpaySelected);
                break;
            case R.id.submit:
                submitOrder();
                break;
            case R.id.area_unit:
                // Selectors are built on first tap and reused, so later opens show the same dialog
                // instance.
                if (mAreaView == null) {
                    mAreaView = new SelectorView(getContext(), mAreaUnit.getContent(), getString(R.string.select_area),
                            CityManager.getInstance().getAllAreaList(),
                            new SelectorView.OnSelectListener() {
                                @Override
                                public void OnSelectData(FilterBean filterBeanLeft, FilterBean filterBeanMiddle,
                                                         FilterBean filterBeanRight) {
                                    // Only the left column is used for the area.
                                    mAreaId = String.valueOf(filterBeanLeft.getId());
                                }
                            });
                }
                mAreaView.showDialog();
                break;
            case R.id.district:
                if (mDistrictView == null) {
                    mDistrictView = new SelectorView(getContext(), mDistrict.getContent(), getString(R.string.select_district),
                            CityManager.getInstance().getAllRegionList(),
                            CityManager.getInstance().getRegionSecondFilters(),
                            new SelectorView.OnSelectListener() {
                                @Override
                                public void OnSelectData(FilterBean filterBeanLeft, FilterBean filterBeanMiddle,
                                                         FilterBean filterBeanRight) {
                                    // For districts the left column gives the county id and the
                                    // middle column the street id.
                                    mCountyId = String.valueOf(filterBeanLeft.getId());
                                    mStreetId = String.valueOf(filterBeanMiddle.getId());
                                }
                            });
                }
                mDistrictView.showDialog();
                break;
            case R.id.looking_time:
                selectLookingTime();
                break;
        }
    }

    private void submitOrder() {
        // Stays disabled until the presenter answers; only getDataFail or a failed Alipay result
        // enable it again.
        mSubmit.setEnabled(false);
        payType = "0";
        // Reads the marker visibility kept by selectedPayWay, where at most one marker is visible.
        if (mImgAlipaySelected.isShown()) {
            payType = "1";
        } else if (mImgWechatpaySelected.isShown()) {
            payType = "2";
        }
        String remark = "";
        if (!TextUtils.isEmpty(mRemark.getText().toString())) {
            remark = mRemark.getText().toString();
        }
        // Argument order must match the SubscribeBody constructor; the amount sent is the same
        // getApplyMoney value shown in mSubscription.
        SubscribeBody body = new SubscribeBody(String.valueOf(mCounselorDetailBean.getId()), mCountyId,
                mStreetId, mAreaId, "2", mTime, payType, String.valueOf(mCounselorDetailBean.getApplyMoney()), remark);
        mvpPresenter.applyOrder(body);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any edit in the three watched fields, including text set by the pickers;
        // ViewUtils.enable receives mSubmit and those fields.
        ViewUtils.enable(mSubmit, mDistrict, mAreaUnit, mLookingTime);
    }

    private void showSubscribeSuccessDialog() {
        // Posted before the dialog opens, so other subscribers learn of the booking whichever
        // button the user later picks.
        EventBus.getDefault().post(new SubscribeSuccessEvent());
        new CommonDialog(ChargeSubscribeLookingActivity.this)
                .setNegativeButton(R.string.display_looking_record)
                .setPositiveButton(R.string.find_counselor)
                .setMessage(R.string.subscribe_success)
                .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                    @Override
                    public void confirm() {
                        //继续寻找幕僚
                        finish();
                    }

                    @Override
                    public void cancel() {
                        //查看看房记录
                        displayLookingRecord();
                    }
                }).show();
    }

    private void displayLookingRecord() {
        //跳转至看房记录页面
        startActivity(LookingRecordActivity.class);
        // Finishing keeps the back button from returning to the already-paid form.
        finish();
    }

    @Override
    public void subscribeSuccess(ApplyOrderResponseBean data) {
        // payType is empty only if submitOrder never ran.
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                //阿里支付
                if (data!= null && !TextUtils.isEmpty(data.getOrderString())) {
                    // payV2 blocks until the Alipay flow returns, so the result map is handed to
                    // mHandler to be handled on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            //阿里支付返回的orderString是经过签名的orderString，直接传递给sdk即可，不需要修改
                            PayTask alipay = new PayTask(ChargeSubscribeLookingActivity.this);
                            Map<String, String> result = alipay.payV2(data.getOrderString(), true);
                            Message msg = new Message();
                            msg.what = SDK_ALIPAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else if (payType.equals("2")) {
                //微信支付
                // 微信APPID，通过微信开放平台申请
                final String APP_ID = "YOUR_WECHAT_APP_ID";
                //微信服务器返回的参数
                if (data != null && !TextUtils.isEmpty(data.getNonceStr())  && !TextUtils.isEmpty(data.getPrepayId()) && !TextUtils.isEmpty(data.getPackageValue())
                        && !TextUtils.isEmpty(data.getTimestamp()) && !TextUtils.isEmpty(data.getSign()) && !TextUtils.isEmpty(data.getMchId())) {
                    // The API is created and registered with the same app id before any request is
                    // sent.
                    IWXAPI mWXApi = WXAPIFactory.createWXAPI(getContext(), APP_ID);
                    //注册app
                    mWXApi.registerApp(APP_ID);
                    // 微信支付所需的最低SDK版本
                    if (mWXApi.getWXAppSupportAPI() < 570425345) {
                        ToastUtils.showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                        return;
                    }

                    //调用支付
                    PayReq req = new PayReq();
                    req.appId = APP_ID;
                    req.prepayId = data.getPrepayId();
                    // The server's merchant id fills the request's partnerId field.
                    req.partnerId = data.getMchId();
                    req.packageValue = data.getPackageValue();
                    req.nonceStr = data.getNonceStr();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    // No result is handled here; WeChat success reaches this screen only as the
                    // WXPaySuccessEvent handled in onEvent.
                    mWXApi.sendReq(req);
                }
            }
        }
    }

    /**
     * Built during field initialisation on the main thread, so handleMessage runs there and may
     * touch views and show dialogs.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showSubscribeSuccessDialog();
                        Toast.makeText(ChargeSubscribeLookingActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                                // "正在处理中"，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                                Toast.makeText(ChargeSubscribeLookingActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                // Every status other than the success one is treated as failure
                                // and submit is enabled again for a retry.
                                mSubmit.setEnabled(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void getDataFail(int errorCode, String errorMessage) {
        // Any presenter failure enables submit again and shows the server message.
        mSubmit.setEnabled(true);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    protected void selectLookingTime() {
        if (mTimePickerView == null) {
            // The picker is built on first use and reused.
            mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Formats with the default locale and time zone; setting mLookingTime also
                    // fires afterTextChanged.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String s = format.format(date);
                    mLookingTime.setText(s);
                    mTime = s;
                }
            }).setTitleText("请选择时间").build();
        }
        mTimePickerView.show();
    }

    @Override
    protected SubscribePresenter createPresenter() {
        return new SubscribePresenter(this);
    }


    /**
     * Compares view ids so exactly one marker is visible; INVISIBLE keeps the hidden marker's
     * layout space.
     */
    private void selectedPayWay(ImageView imageView) {
        mImgAlipaySelected.setVisibility(imageView.getId() == mImgAlipaySelected.getId() ? View.VISIBLE : View.INVISIBLE);
        mImgWechatpaySelected.setVisibility(imageView.getId() == mImgWechatpaySelected.getId() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends event delivery, so a WeChat success posted after this point is not shown here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered only while registered, between onCreate and onDestroy.
     */
    @Subscribe()
    public void onEvent(WXPaySuccessEvent event) {
        showSubscribeSuccessDialog();
    }
}
