/*
 * Screen for booking a paid house viewing. It reads the mansion and house details from the
 * launching Intent and pre-fills the contact fields from the stored user. The user picks a viewing
 * time and one of two payment options, and submitOrder sends a SubscribeBody through the
 * presenter. When subscribeSuccess is called, an Alipay PayTask runs on a background thread and
 * returns its result through mHandler, or a WeChat PayReq is sent and success arrives later as a
 * WXPaySuccessEvent. Both success paths end in showSubscribeSuccessDialog. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy.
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
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.AliPayResult;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.body.SubscribeBody;
import cn.galvoro.zua.event.SubscribeSuccessEvent;
import cn.galvoro.zua.event.WXPaySuccessEvent;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.mvp.houseChargeSubscribe.SubscribePresenter;
import cn.galvoro.zua.mvp.houseChargeSubscribe.SubscribeView;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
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
 * 找房
 * 付费预约
 */

public class ChargeSubscribeLookingHouseActivity extends InputActivity<SubscribePresenter> implements SubscribeView {
    //预约类型
    private String payType;//0线下付款 1->支付宝 2->微信
    /**
     * Display strings taken from the launching Intent; each one is put into its view only when it
     * is non-empty.
     */
    private String mMansionName;
    private String mMansionBanner;
    private String mMansionRegion;
    @BindView(R.id.house_image)
    ImageView mHouseImage;
    @BindView(R.id.house_name)
    TextView mHouseName;
    @BindView(R.id.house_address)
    TextView mHouseAddress;
    @BindView(R.id.house_resource)
    RelativeLayout mHouseResource;
    @BindView(R.id.name)
    GroupEditText mName;
    @BindView(R.id.mobile)
    GroupEditText mMobile;
    @BindView(R.id.looking_time)
    GroupEditText mLookingTime;
    @BindView(R.id.subscription)
    GroupEditText mSubscription;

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
    @BindView(R.id.area)
    GroupEditText mArea;

    /**
     * Built on the first click of the time field and reused for every later click.
     */
    private TimePickerView mTimePickerView;
    //跳转到该页的 常量
    private static final String MANSION_ID = "mansionId";
    /**
     * Extra keys shared by startActivity, which writes them, and initView, which reads them back,
     * so both sides must use the same constants.
     */
    private static final String EXTRA_HOUSE = "house";
    private static final String MANSION_NAME = "mansionName";
    private static final String MANSION_BANNER = "mansionBanner";
    private static final String MANSION_REGION = "mansionRegion";
    private static final String EXTRA_MONEY = "applyMoney";


    /**
     * Viewing time as formatted by the picker; it stays null until a time is chosen and is sent as
     * it is in the order body.
     */
    private String mTime;
    /**
     * Becomes -1 when the Intent has extras but no mansion id, and stays 0 when the Intent has no
     * extras at all.
     */
    private int mMansionId;
    /**
     * Supplies the area text shown in initView and the house id sent with the order.
     */
    private ApartmentDetailBean mHouseAreaBean;
    /**
     * Booking fee, formatted into the subscription field and sent as text in the order; it is 0
     * when the extra is absent.
     */
    private double mApplyMoney;


    /**
     * 付费预约
     *
     * @param context
     * @param houseAreaBean
     * @param mansionId
     * @param mMansionName
     * @param mMansionBanner
     * @param mMansionRegion
     * @param applyMoney
     */
    public static void startActivity(Context context, ApartmentDetailBean houseAreaBean,
                                     int mansionId, String mMansionName, String mMansionBanner,
                                     String mMansionRegion, double applyMoney) {
        // Packs every argument under the class's key constants so that initView can restore them.
        Intent intent = new Intent(context, ChargeSubscribeLookingHouseActivity.class);
        intent.putExtra(MANSION_ID, mansionId);
        intent.putExtra(EXTRA_HOUSE, houseAreaBean);

        intent.putExtra(MANSION_NAME, mMansionName);
        intent.putExtra(MANSION_BANNER, mMansionBanner);
        intent.putExtra(MANSION_REGION, mMansionRegion);

        intent.putExtra(EXTRA_MONEY, applyMoney);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_charge_subscribe_looking1);
        ButterKnife.bind(this);
        // Registration is needed for the WXPaySuccessEvent subscriber to receive events; onDestroy
        // removes it again.
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    protected SubscribePresenter createPresenter() {
        return new SubscribePresenter(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after an edit in any of the three watched fields and passes the submit button with
        // those fields to ViewUtils.enable; the area and fee fields are not watched.
        ViewUtils.enable(mSubmit, mName, mMobile, mLookingTime);
    }

    private void initView() {
        // The activity itself is the text watcher, so afterTextChanged runs for edits in any of
        // these three fields.
        mName.getContent().addTextChangedListener(this);
        mMobile.getContent().addTextChangedListener(this);
        mLookingTime.getContent().addTextChangedListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMansionId = bundle.getInt(MANSION_ID, -1);
            mHouseAreaBean = bundle.getParcelable(EXTRA_HOUSE);
            mMansionName = bundle.getString(MANSION_NAME);
            mMansionBanner = bundle.getString(MANSION_BANNER);
            mMansionRegion = bundle.getString(MANSION_REGION);

            mApplyMoney = bundle.getDouble(EXTRA_MONEY, 0);
        }

        // The fee is the format argument of the charge_subscribe string, so an applyMoney of 50.0
        // is passed in as 50.0.
        mSubscription.setText(getString(R.string.charge_subscribe, mApplyMoney));

        if (!TextUtils.isEmpty(mMansionBanner))
            ImageLoader.getInstance().displayImage(mHouseImage, mMansionBanner);

        if (!TextUtils.isEmpty(mMansionName))
            mHouseName.setText(mMansionName);

        if (!TextUtils.isEmpty(mMansionRegion))
            mHouseAddress.setText(mMansionRegion);

        if (mHouseAreaBean != null)
            mArea.setText(mHouseAreaBean.getTotalArea() + "㎡" + mHouseAreaBean.getRenovation() + "  " + mHouseAreaBean.getUnitPrice() + "元/㎡/月");

        // Pre-fills the contact fields from the stored user, with the username going into the
        // mobile field.
        if (ZuaUser.getInstance().getUserBean() != null) {
            mName.setText(ZuaUser.getInstance().getUserBean().getNickname());
            mMobile.setText(ZuaUser.getInstance().getUserBean().getUsername());
        }

        // Alipay is the default choice, so one check image is visible from the start.
        selectedPayWay(mImgAlipaySelected);

    }

    @OnClick({R.id.layout_wechatpay, R.id.layout_alipay, R.id.looking_time, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.looking_time:
                selectLookingTime();
                break;

            case R.id.layout_alipay:
                selectedPayWay(mImgAlipaySelected);
                break;

            case R.id.layout_wechatpay:
                selectedPayWay(mImgWechatpaySelected);
                break;

            case R.id.submit:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // Disabled until the request or the Alipay payment fails; on success it stays off so the
        // order cannot be sent twice.
        mSubmit.setEnabled(false);
        // The value starts at 0 and is overwritten by whichever check image is shown. The field
        // outlives this call because subscribeSuccess reads it to choose the payment route.
        payType = "0";
        if (mImgAlipaySelected.isShown()) {

            payType = "1";
        } else if (mImgWechatpaySelected.isShown()) {
            payType = "2";
        }

        // The literal 2 is passed unchanged, and the fee goes as its double text, so 50 becomes
        // "50.0".
        SubscribeBody body = new SubscribeBody(String.valueOf(mMansionId),
                String.valueOf(mHouseAreaBean.getId()),
                mName.getText().toString(),
                mMobile.getText().toString(),
                "2",
                mTime, payType, String.valueOf(mApplyMoney));


        mvpPresenter.applyOrder(body);
    }

    /**
     * Compares view ids, so the passed image is shown and the other one is set to INVISIBLE, which
     * keeps its space in the layout.
     */
    private void selectedPayWay(ImageView imageView) {
        mImgAlipaySelected.setVisibility(imageView.getId() == mImgAlipaySelected.getId() ? View.VISIBLE : View.INVISIBLE);
        mImgWechatpaySelected.setVisibility(imageView.getId() == mImgWechatpaySelected.getId() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void subscribeSuccess(final ApplyOrderResponseBean data) {
        // Routes on the payType stored by submitOrder. Type 0, and data missing the required
        // fields, start no payment here.
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                if (data != null && !TextUtils.isEmpty(data.getOrderString())) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                    // hands its result map back to the main thread through mHandler.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ChargeSubscribeLookingHouseActivity.this);
                            Map<String, String> result = alipay.payV2(data.getOrderString(), true);
                            Message msg = new Message();
                            msg.what = SDK_ALIPAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else if (payType.equals("2")) {
                // Every field used by the WeChat request must be non-empty; otherwise no request
                // is sent.
                if (data != null && !TextUtils.isEmpty(data.getNonceStr()) && !TextUtils.isEmpty(data.getPrepayId())
                        && !TextUtils.isEmpty(data.getPackageValue()) && !TextUtils.isEmpty(data.getTimestamp())
                        && !TextUtils.isEmpty(data.getSign()) && !TextUtils.isEmpty(data.getMchId())) {

                    final IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                    msgApi.registerApp("YOUR_WECHAT_APP_ID");

                    // Stops with a toast when the installed WeChat reports a support level below
                    // this threshold.
                    if (msgApi.getWXAppSupportAPI() < 0x22000001) {
                        ToastUtils.showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                        return;
                    }
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.prepayId = data.getPrepayId();
                    request.partnerId = data.getMchId();
                    request.packageValue = data.getPackageValue();

                    //随机字符串
                    request.nonceStr = data.getNonceStr();

                    //时间戳
                    request.timeStamp = data.getTimestamp();

                    request.sign = data.getSign();

                    // Sending only hands the request to WeChat; a later WXPaySuccessEvent is
                    // handled in onEvent.
                    msgApi.sendReq(request);
                }
            }
        }
    }

    @Override
    public void getDataFail(int code, String message) {
        // Re-enables submit so that the user can try again after the request fails.
        mSubmit.setEnabled(true);
        ToastUtils.showToast(message);
    }

    private static final int SDK_ALIPAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the thread that creates the activity, so messages sent from
     * the payment thread are handled on the main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = aliPayResult.getResult();
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ChargeSubscribeLookingHouseActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        showSubscribeSuccessDialog();
                    } else {
                        Toast.makeText(ChargeSubscribeLookingHouseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than the success status lets the user submit again.
                        mSubmit.setEnabled(true);
                    }
                    break;
                }

            }
        }
    };

    @Override
    protected void selectLookingTime() {
        if (mTimePickerView == null) {
            mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    // The same formatted text is shown in the field and kept in mTime, which
                    // submitOrder sends.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateString = format.format(date);
                    mLookingTime.setText(dateString);
                    mTime = dateString;
                }
            }).setTitleText("请选择时间").build();
        }
        mTimePickerView.show();
    }


    /**
     * 微信支付成功后显示预约成功对话框
     *
     * @param event
     */
    @Subscribe
    public void onEvent(WXPaySuccessEvent event) {

        showSubscribeSuccessDialog();
    }

    private void showSubscribeSuccessDialog() {
        // Posted before the dialog is shown, so the event goes out whichever button is pressed
        // later.
        EventBus.getDefault().post(new SubscribeSuccessEvent());

        new CommonDialog(this).setNegativeButton(R.string.display_looking_record)
                .setPositiveButton(R.string.find_looking_house)
                .setMessage(R.string.subscribe_success)
                .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                    @Override
                    public void confirm() {
                        gotoLookingHouse();
                    }

                    @Override
                    public void cancel() {
                        displayLookingRecord();
                    }
                })
                .show();
    }

    //查看预约记录
    private void displayLookingRecord() {
        // Finishing after the start takes this page off the back stack.
        startActivity(LookingRecordActivity.class);
        finish();
    }

    //去找房
    private void gotoLookingHouse() {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
