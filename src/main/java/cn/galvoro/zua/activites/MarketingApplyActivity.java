/*
 * Takes an amount and a payment method for an apartment passed in by the launching screen, submits
 * them through the presenter, then gives the returned order to the Alipay SDK or to WeChat Pay.
 * startActivity packs the bean into the intent, and onCreate reads it back to fill the summary
 * views. The submit click works out payType from which tick image is visible and calls
 * addExtension. applySuccess later branches on that same field, so it must be set before the
 * request returns. Alipay runs on a worker thread and posts its result to mHandler, WeChat success
 * arrives as a WXPaySuccessEvent, and both paths end in skip().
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.AliPayResult;
import cn.galvoro.zua.bean.ApartmentsBean;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.event.WXPaySuccessEvent;
import cn.galvoro.zua.mvp.market.MarketApplyPresenter;
import cn.galvoro.zua.mvp.market.MarketApplyView;
import cn.galvoro.zua.utils.SpannableStringUtil;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MarketingApplyActivity extends InputActivity<MarketApplyPresenter> implements MarketApplyView {
    /**
     * Message code for Alipay results sent from the pay thread to mHandler; handleMessage ignores
     * every other code.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final String EXTRA_DATA = "data";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    @BindView(R.id.house_unit)
    TextView mHouseUnit;
    @BindView(R.id.house_type)
    TextView mHouseType;
    @BindView(R.id.house_unit_name)
    TextView mHouseUnitName;
    @BindView(R.id.monthly_rent)
    TextView mMonthlyRent;
    @BindView(R.id.amount)
    GroupEditText mAmount;
    @BindView(R.id.img_alipay_selected)
    ImageView mImgAlipaySelected;
    @BindView(R.id.layout_alipay)
    RelativeLayout mLayoutAlipay;
    @BindView(R.id.img_wechatpay_selected)
    ImageView mImgWechatpaySelected;
    @BindView(R.id.layout_wechatpay)
    RelativeLayout mLayoutWechatpay;
    @BindView(R.id.submit)
    Button mSubmit;
    /**
     * "1" for Alipay, "2" for WeChat, "0" when neither tick is visible. It is written by the
     * submit click and read later in applySuccess.
     */
    private String payType;
    private ApartmentsBean mApartmentsBean;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * that thread's looper. The pay thread's result is therefore toasted and handled there, not on
     * the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        skip();
                        Toast.makeText(MarketingApplyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MarketingApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The bean must be Parcelable, because onCreate reads it back with getParcelableExtra under
     * the same "data" key.
     */
    public static void startActivity(Context context, ApartmentsBean bean) {
        Intent intent = new Intent(context, MarketingApplyActivity.class);
        intent.putExtra(EXTRA_DATA, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_marketing_apply);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives WeChat pay
        // success while this screen exists.
        EventBus.getDefault().register(this);
        // This is null if the screen was launched without the extra; initView and the submit click
        // then skip all bean work.
        mApartmentsBean = getIntent().getParcelableExtra(EXTRA_DATA);
        initView();
    }

    private void initView() {
        // The activity itself is the text watcher, so every edit to the amount runs
        // afterTextChanged and refreshes whether submit is enabled.
        mAmount.getContent().addTextChangedListener(this);
        if (mApartmentsBean != null) {
            SpannableStringUtil.setBlueSquareUnit(mHouseUnit, mApartmentsBean.getTotalArea());
            mHouseUnitName.setText(mApartmentsBean.getApartmentName());
            mHouseType.setText(mApartmentsBean.getRenovation());
            SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(mMonthlyRent, mApartmentsBean.getUnitPrice());
        }
        // Alipay starts selected, so payType resolves to "1" unless the user taps the WeChat row.
        selectedPayWay(mImgAlipaySelected);
    }

    @Override
    protected MarketApplyPresenter createPresenter() {
        return new MarketApplyPresenter(this);
    }

    /**
     * The presenter calls this after addExtension succeeds. Nothing happens if payType is empty or
     * "0", or if the chosen channel's order fields are missing.
     */
    @Override
    public void applySuccess(final ApplyOrderResponseBean bean) {
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) { // 支付宝
                if (bean != null && !TextUtils.isEmpty(bean.getOrderString())) {
                    // payV2 blocks while the Alipay UI runs, so it is called off the main thread.
                    // Passing true asks the SDK to show its own loading indicator.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(MarketingApplyActivity.this);
                            Map<String, String> result = alipay.payV2(bean.getOrderString(), true);
                            // The result goes through mHandler instead of being handled here,
                            // because toasts and starting activities belong on the handler's
                            // thread.
                            Message msg = new Message();
                            msg.what = SDK_ALIPAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else if (payType.equals("2")) { // 微信
                // All six WeChat order fields must be non-empty. If any is missing, nothing is
                // sent and no message is shown.
                if (bean != null
                    && !TextUtils.isEmpty(bean.getNonceStr())
                    && !TextUtils.isEmpty(bean.getPrepayId())
                    && !TextUtils.isEmpty(bean.getPackageValue())
                    && !TextUtils.isEmpty(bean.getTimestamp())
                    && !TextUtils.isEmpty(bean.getSign()) && !TextUtils.isEmpty(bean.getMchId())) {
                    final IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), WECHAT_APP_ID);
                    wxapi.registerApp(WECHAT_APP_ID);
                    // getWXAppSupportAPI reports the API level of the installed client; below this
                    // threshold only a toast is shown and no request is sent.
                    if (wxapi.getWXAppSupportAPI() < 570425345) { // 未安装微信最新版本
                        ToastUtils.showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                    } else {
                        PayReq req = new PayReq();
                        req.appId = WECHAT_APP_ID;
                        req.prepayId = bean.getPrepayId();
                        // The merchant id from the response fills partnerId. The outcome of
                        // sendReq does not come back here; success arrives as a WXPaySuccessEvent
                        // in onEvent.
                        req.partnerId = bean.getMchId();
                        req.packageValue = bean.getPackageValue();
                        req.nonceStr = bean.getNonceStr();
                        req.timeStamp = bean.getTimestamp();
                        req.sign = bean.getSign();
                        wxapi.sendReq(req);
                    }
                }
            }
        }
    }

    @Override
    public void getDataFail(int code, String message) {
        ToastUtils.showToast(message);
    }

    /**
     * The binding class wires all three views to this one handler.
     */
    @OnClick({R.id.layout_alipay, R.id.layout_wechatpay, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_alipay:
                selectedPayWay(mImgAlipaySelected);
                break;
            case R.id.layout_wechatpay:
                selectedPayWay(mImgWechatpaySelected);
                break;
            case R.id.submit:
                // Starting at "0" means a submit with no visible tick still reaches the presenter,
                // and applySuccess then starts no payment.
                payType = "0";
                // isShown is true only when the view and all its ancestors are visible, so the
                // choice follows the state set by selectedPayWay.
                if (mImgAlipaySelected.isShown()) {
                    payType = "1";
                } else if (mImgWechatpaySelected.isShown()) {
                    payType = "2";
                }
                if (mApartmentsBean != null) {
                    // Sends the apartment id as a string, the typed amount and payType; the reply
                    // arrives in applySuccess or getDataFail.
                    mvpPresenter.addExtension(String.valueOf(mApartmentsBean.getId()), mAmount.getText().toString(), payType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compares view ids so that only the passed tick is VISIBLE; INVISIBLE keeps its space in the
     * layout. Example: tapping the WeChat row passes mImgWechatpaySelected, which hides the Alipay
     * tick and shows the WeChat one.
     */
    private void selectedPayWay(ImageView imageView) {
        mImgAlipaySelected.setVisibility(imageView.getId() == mImgAlipaySelected.getId() ? View.VISIBLE : View.INVISIBLE);
        mImgWechatpaySelected.setVisibility(imageView.getId() == mImgWechatpaySelected.getId() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // ViewUtils.enable sets the submit button's state from the amount field; the rule itself
        // lives in that helper.
        ViewUtils.enable(mSubmit, mAmount);
    }

    /**
     * Opens MarketingManagerActivity and closes this payment screen; both pay channels end here.
     */
    private void skip() {
        Intent intent = new Intent(getContext(), MarketingManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(WXPaySuccessEvent event) {
        skip();
    }
}
