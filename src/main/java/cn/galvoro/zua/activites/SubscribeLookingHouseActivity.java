/*
 * Books a viewing of one apartment in a building chosen earlier; the caller passes the apartment
 * bean and the building's id, name, banner image and region through the launch intent. initViews
 * reads those extras, fills the header and an apartment summary, and prefills name and mobile from
 * the logged-in user when there is one. A text watcher on name, mobile and viewing time updates
 * the submit button. Submitting disables the button and sends a SubscribeBody through the
 * presenter; the result either posts a SubscribeSuccessEvent with a follow-up dialog or re-enables
 * the button and shows an error toast.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.body.SubscribeBody;
import cn.galvoro.zua.event.SubscribeSuccessEvent;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.mvp.houseChargeSubscribe.SubscribePresenter;
import cn.galvoro.zua.mvp.houseChargeSubscribe.SubscribeView;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SubscribeLookingHouseActivity extends InputActivity<SubscribePresenter> implements SubscribeView {

    /**
     * Intent extra keys; startActivity writes them and initViews reads them back.
     */
    private static final String EXTRA_HOUSE = "house";
    private static final String MANSION_ID = "mansionId";
    private static final String MANSION_NAME = "mansionName";
    private static final String MANSION_BANNER = "mansionBanner";
    private static final String MANSION_REGION = "mansionRegion";

    @BindView(R.id.name)
    GroupEditText mName;
    @BindView(R.id.mobile)
    GroupEditText mMobile;
    @BindView(R.id.looking_time)
    GroupEditText mLookingTime;
    @BindView(R.id.submit)
    Button mSubmit;
    @BindView(R.id.area)
    GroupEditText mArea;
    @BindView(R.id.house_resource)
    RelativeLayout mHouseResource;
    @BindView(R.id.house_name)
    TextView mHouseName;
    @BindView(R.id.house_address)
    TextView mHouseAddress;
    @BindView(R.id.house_image)
    ImageView mHouseImage;

    private TimePickerView mTimePickerView;

    /**
     * The apartment being booked; its id goes into the request and its fields build the summary
     * line.
     */
    private ApartmentDetailBean mHouseAreaBean;

    private String mTime;

    /**
     * Read with a default of -1, so a bundle without this extra sends "-1" as the building id; if
     * the intent has no extras at all, it stays 0.
     */
    private int mMansionId;

    private String mMansionName;
    private String mMansionBanner;
    private String mMansionRegion;

    public static void startActivity(Context context, ApartmentDetailBean data, int mansionId,
                                     String mansionName, String mansionBanner, String mansionRegion) {
        Intent i = new Intent(context, SubscribeLookingHouseActivity.class);
        i.putExtra(EXTRA_HOUSE, data);
        i.putExtra(MANSION_ID, mansionId);
        i.putExtra(MANSION_NAME,mansionName);
        i.putExtra(MANSION_BANNER,mansionBanner);
        i.putExtra(MANSION_REGION,mansionRegion);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_subscribe_looking1);

        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected SubscribePresenter createPresenter() {
        return new SubscribePresenter(this);
    }

    private void initViews() {
        // The area field is not watched, because it is filled from the apartment bean in code
        // rather than typed.
        mName.getContent().addTextChangedListener(this);
        mMobile.getContent().addTextChangedListener(this);
        mLookingTime.getContent().addTextChangedListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMansionId = bundle.getInt(MANSION_ID,-1);
            mHouseAreaBean = bundle.getParcelable(EXTRA_HOUSE);
            mMansionName = bundle.getString(MANSION_NAME);
            mMansionBanner = bundle.getString(MANSION_BANNER);
            mMansionRegion = bundle.getString(MANSION_REGION);
        }

        // Each header part is set only when its string is non-empty, so otherwise the layout's own
        // content stays.
        if (!TextUtils.isEmpty(mMansionBanner)){
            ImageLoader.getInstance().displayImage(mHouseImage,mMansionBanner);
        }

        if (!TextUtils.isEmpty(mMansionName)){
            mHouseName.setText(mMansionName);
        }

        if (!TextUtils.isEmpty(mMansionRegion)){
            mHouseAddress.setText(mMansionRegion);
        }

        if (mHouseAreaBean != null) {
            // The summary joins name, area, renovation and unit price. For example, name "A", area
            // 120, renovation "R" and price 5 give "A  120㎡R  5元/㎡/月".
            mArea.setText(mHouseAreaBean.getApartmentName()+"  "+
                    mHouseAreaBean.getTotalArea()+"㎡"+mHouseAreaBean.getRenovation()+"  "+
                    mHouseAreaBean.getUnitPrice()+"元/㎡/月");
        }

        // Nickname goes into the name field and username into the mobile field; both are skipped
        // when no user bean is present.
        if (ZuaUser.getInstance().getUserBean() != null) {
            mName.setText(ZuaUser.getInstance().getUserBean().getNickname());
            mMobile.setText(ZuaUser.getInstance().getUserBean().getUsername());
        }
    }

    @OnClick({R.id.looking_time, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.looking_time:
                selectLookingTime();
                break;
            case R.id.submit:
                submitOrder();
                break;

        }
    }


    private void submitOrder() {
        // Disabled first so repeated taps cannot send a second request; only getDataFail turns it
        // back on.
        mSubmit.setEnabled(false);
        // Uses SubscribeBody's eight-argument constructor: building id, apartment id, the typed
        // name and mobile, and then fixed literals around the chosen time.
        SubscribeBody body = new SubscribeBody(String.valueOf(mMansionId),
                String.valueOf(mHouseAreaBean.getId())
                , mName.getText().toString(),
                mMobile.getText().toString(), "1", mTime,
                "0", "0");
        // Writes the whole request body to the debug log.
        Log.d("DevTag", "submitOrder: " + body.toString());
        mvpPresenter.applyOrder(body);
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluated through ViewUtils.enable after every edit of the three watched fields.
        ViewUtils.enable(mSubmit, mName, mMobile, mLookingTime);
    }

    @Override
    public void subscribeSuccess(ApplyOrderResponseBean bean) {
        EventBus.getDefault().post(new SubscribeSuccessEvent());
        showSubscribeSuccessDialog();
    }

    @Override
    public void getDataFail(int code, String msg) {
        mSubmit.setEnabled(true);
        ToastUtils.showToast(msg);
    }

    @Override
    protected void selectLookingTime() {
        if (mTimePickerView == null) {
            // Built once and reused. The picked date is formatted as "yyyy-MM-dd HH:mm:ss" in the
            // default time zone, and that one string fills the field and is kept in mTime for the
            // request.
            mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = format.format(date);
                    mLookingTime.setText(time);
                    mTime = time;
                }
            }).setTitleText("请选择时间")
                    .build();
        }

        mTimePickerView.show();
    }

    private void showSubscribeSuccessDialog() {
        // The positive button closes this screen; the negative one opens the viewing record list
        // and then closes this screen.
        new CommonDialog(this).setNegativeButton(R.string.display_looking_record)
                .setPositiveButton(R.string.find_looking_house)
                .setMessage(R.string.subscribe_success)
                .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {
                        displayLookingRecord();
                    }
                }).show();
    }

    private void displayLookingRecord() {
        startActivity(LookingRecordActivity.class);
        finish();
    }
}
