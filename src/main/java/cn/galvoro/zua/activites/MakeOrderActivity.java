/*
 * Collects a viewing appointment: a listing picked in a separate screen, a time from a picker, a
 * name and a phone number. It sends them to the presenter as one CreateOrderBody. startActivity
 * packs an order id and an optional name and phone into the intent, and initView reads them back
 * and attaches the activity as text watcher to all four fields, so the submit button's state is
 * recomputed after each edit. The listing arrives through onActivityResult and the time through
 * the picker callback, and both are kept in fields that submit reads. On success it posts a
 * CounselorRecordStateChangeEvent and closes; on failure it shows the error message as a toast.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApartmentTempBean;
import cn.galvoro.zua.body.CreateOrderBody;
import cn.galvoro.zua.event.CounselorRecordStateChangeEvent;
import cn.galvoro.zua.mvp.makeOrder.MakeOrderPresenter;
import cn.galvoro.zua.mvp.makeOrder.MakeOrderView;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MakeOrderActivity extends InputActivity<MakeOrderPresenter> implements MakeOrderView {

    /**
     * Intent extra keys. EXTRA_DATA carries the order id into this screen, and the same key is
     * used to read the chosen listing out of the selection screen's result.
     */
    public static final String EXTRA_USERNAME = "userName";
    public static final String EXTRA_USERPHONE = "userPhone";
    public static final String EXTRA_DATA = "data";
    private static final int REQUEST_CODE = 99;

    @BindView(R.id.house_resource)
    GroupEditText mHouseResource;
    @BindView(R.id.looking_time)
    GroupEditText mLookingTime;
    @BindView(R.id.name)
    GroupEditText mName;
    @BindView(R.id.mobile)
    GroupEditText mMobile;
    @BindView(R.id.submit)
    Button mSubmit;

    /**
     * Set only in onActivityResult after a listing is chosen; submit reads its apartment id.
     */
    private ApartmentTempBean mApartmentTempBean;
    private String mUserName;
    private String mUserPhone;
    /**
     * -1 when the intent has no order id, in which case submit sends the string "-1".
     */
    private int mOrderId;

    /**
     * Name and phone may be null or empty; initView then leaves those fields as the layout defines
     * them.
     */
    public static void startActivity(Context context, int orderId, String userName, String userPhone) {
        Intent intent = new Intent(context, MakeOrderActivity.class);
        intent.putExtra(MakeOrderActivity.EXTRA_DATA, orderId);
        intent.putExtra(MakeOrderActivity.EXTRA_USERNAME, userName);
        intent.putExtra(MakeOrderActivity.EXTRA_USERPHONE, userPhone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_make_order);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because initView uses the bound fields.
        initView();
    }

    private void initView() {
        mOrderId = getIntent().getIntExtra(EXTRA_DATA, -1);
        mUserName = getIntent().getStringExtra(EXTRA_USERNAME);
        mUserPhone = getIntent().getStringExtra(EXTRA_USERPHONE);

        // The activity is passed as the watcher, so afterTextChanged below runs after an edit in
        // any of the four fields.
        mHouseResource.getContent().addTextChangedListener(this);
        mLookingTime.getContent().addTextChangedListener(this);
        mName.getContent().addTextChangedListener(this);
        mMobile.getContent().addTextChangedListener(this);
        // Only non-empty extras are copied, so a missing name or phone never blanks the field.
        if (!TextUtils.isEmpty(mUserName)) mName.setText(mUserName);
        if (!TextUtils.isEmpty(mUserPhone)) mMobile.setText(mUserPhone);
    }

    @Override
    protected MakeOrderPresenter createPresenter() {
        return new MakeOrderPresenter(this);
    }

    @OnClick({R.id.house_resource, R.id.looking_time, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.house_resource:
                selectHouseResource();
                break;
            case R.id.looking_time:
                selectLookingTime();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void selectHouseResource() {
        SelectHouseResourceActivity.startActivityForResult(this);
    }

    /**
     * Built lazily on the first tap and then reused, so later taps reopen the same picker.
     */
    private TimePickerView mTimePickerView;

    @Override
    protected void selectLookingTime() {
        if (mTimePickerView == null) {
            mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The pattern uses a 24-hour clock with seconds; the same string is both shown
                    // in the field and kept for the request.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                    mLookingTime.setText(time);
                    applyTime = time;
                }
            }).setTitleText("请选择时间").build();
        }
        mTimePickerView.show();
    }

    /**
     * Stays empty until a time is picked; submit sends whatever it holds.
     */
    private String applyTime = "";

    private void submit() {
        // The body takes its values in this order: order id, apartment id, time, name, phone; the
        // ids are sent as strings.
        CreateOrderBody createOrderBody = new CreateOrderBody(String.valueOf(mOrderId),
                String.valueOf(mApartmentTempBean.getApartmentId()), applyTime,
                mName.getText().toString(), mMobile.getText().toString());
        mvpPresenter.createNewOrder(createOrderBody);
    }

    @Override
    public void createNewOrderSuccess() {
        // The event is posted before finish so listeners hear of the new order while this screen
        // is closing.
        EventBus.getDefault().post(new CounselorRecordStateChangeEvent());
        finish();
    }

    @Override
    public void getDataFail(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed on every edit, so the button's state always reflects the current contents of
        // all four fields.
        ViewUtils.enable(mSubmit, mHouseResource, mLookingTime, mName, mMobile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current listing and field text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.e("Make new order", "resultCode:" + resultCode + ",requestCode:" + requestCode);
            // Only a result under REQUEST_SELECT_HOUSE carries a listing; REQUEST_CODE is not matched
            // here.
            if (requestCode == SelectHouseResourceActivity.REQUEST_SELECT_HOUSE) {
                LogUtils.e("Make new order", "get parcelable data");
                mApartmentTempBean = data.getParcelableExtra(EXTRA_DATA);
                // Shown as mansion name followed by the apartment name in parentheses, e.g.
                // mansion "A" and apartment "101" give "A(101)".
                mHouseResource.setText(mApartmentTempBean.getMansionName() + "(" + mApartmentTempBean.getApartmentName() + ")");
            }
        }
    }
}
