/*
 * Books a viewing with the counselor passed in by the caller, using a form with district, area,
 * viewing time and an optional remark. The district picker, area picker and time picker are built
 * on first use and store the chosen ids and time in fields. A text watcher on the three required
 * fields updates the submit button after every edit. Submitting disables the button and sends a
 * SubscribeBody through the presenter; the result either posts a SubscribeSuccessEvent and shows a
 * dialog, or re-enables the button and shows the error.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.body.SubscribeBody;
import cn.galvoro.zua.event.SubscribeSuccessEvent;
import cn.galvoro.zua.mvp.houseChargeSubscribe.SubscribePresenter;
import cn.galvoro.zua.mvp.houseChargeSubscribe.SubscribeView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.SelectorView;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SubscribeLookingActivity extends InputActivity<SubscribePresenter>
        implements SubscribeView {

    private static final String EXTRA_DATA = "data";

    @BindView(R.id.district)
    GroupEditText mDistrict;
    @BindView(R.id.area_unit)
    GroupEditText mAreaUnit;
    @BindView(R.id.looking_time)
    GroupEditText mLookingTime;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.submit)
    Button mSubmit;

    private TimePickerView mTimePickerView;

    /**
     * Values for the request: mTime holds the formatted viewing time and the ids come from the
     * pickers as strings. Each stays null until its picker reports a choice.
     */
    private String mTime, mAreaId, mCountyId, mStreetId;

    private SelectorView mAreaView, mDistrictView;

    /**
     * Read from the launch intent in onCreate; it stays null when the intent carries no extras.
     */
    private CounselorDetailBean mCounselorDetailBean;

    public static void startActivity(Context context, CounselorDetailBean bean) {
        Intent i = new Intent(context, SubscribeLookingActivity.class);
        i.putExtra(EXTRA_DATA, bean);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_subscribe_looking);

        ButterKnife.bind(this);

        initViews();

        // initViews runs before this read, but it only adds text watchers, so it needs nothing
        // from the intent.
        if (getIntent().getExtras() != null) {
            mCounselorDetailBean = getIntent().getExtras().getParcelable(EXTRA_DATA);
        }
    }

    @Override
    protected SubscribePresenter createPresenter() {
        return new SubscribePresenter(this);
    }

    private void initViews() {
        // The activity itself is the watcher for all three fields. The remark field is not
        // watched, so it never affects the submit button.
        mDistrict.getContent().addTextChangedListener(this);
        mAreaUnit.getContent().addTextChangedListener(this);
        mLookingTime.getContent().addTextChangedListener(this);
    }

    @OnClick({R.id.district, R.id.area_unit, R.id.looking_time, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.district:
                if (mDistrictView == null) {
                    // Two-level picker over CityManager's region lists, given the field's edit
                    // text and a title. Its callback keeps the first level's id as the county id
                    // and the second level's id as the street id.
                    mDistrictView = new SelectorView(getContext(), mDistrict.getContent(),
                            getString(R.string.select_district),
                            CityManager.getInstance().getAllRegionList(),
                            CityManager.getInstance().getRegionSecondFilters(),
                            new SelectorView.OnSelectListener() {
                                @Override
                                public void OnSelectData(FilterBean first, FilterBean second, FilterBean third) {
                                    mCountyId = String.valueOf(first.getId());
                                    mStreetId = String.valueOf(second.getId());
                                }
                            });
                }
                mDistrictView.showDialog();
                break;
            case R.id.area_unit:
                if (mAreaView == null) {
                    // One-level picker over the area list, so only the first choice is used, as
                    // the area id.
                    mAreaView = new SelectorView(getContext(), mAreaUnit.getContent(), getString(R.string.select_area),
                            CityManager.getInstance().getAllAreaList(), new SelectorView.OnSelectListener() {
                        @Override
                        public void OnSelectData(FilterBean first, FilterBean second, FilterBean third) {
                            mAreaId = String.valueOf(first.getId());
                        }
                    });
                }
                mAreaView.showDialog();
                break;
            case R.id.looking_time:
                selectLookingTime();
                break;
            case R.id.submit:
                submitOrder();
                break;

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit in a watched field and passes the submit button and the three
        // required fields to ViewUtils.enable.
        ViewUtils.enable(mSubmit, mDistrict, mAreaUnit, mLookingTime);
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

    private void submitOrder() {
        // Disabled before the request so repeated taps cannot send the same booking twice;
        // getDataFail turns it back on, while success leaves it off.
        mSubmit.setEnabled(false);
        String remark = "";
        if (!TextUtils.isEmpty(mRemark.getText().toString())) {
            remark = mRemark.getText().toString();
        }
        // The counselor id comes from the bean read in onCreate; the three other string values are
        // fixed literals in this form.
        SubscribeBody body = new SubscribeBody(String.valueOf(mCounselorDetailBean.getId()),
                mCountyId, mStreetId, mAreaId, "1", mTime, "0", "0", remark);
        mvpPresenter.applyOrder(body);
    }

    private void showSubscribeSuccessDialog() {
        // The positive button closes this screen; the negative one opens the viewing record list
        // and then closes this screen.
        new CommonDialog(this).setNegativeButton(R.string.display_looking_record)
                .setPositiveButton(R.string.find_counselor)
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

    @Override
    protected void selectLookingTime() {
        if (mTimePickerView == null) {
            // Built once and reused. The chosen date is formatted as "yyyy-MM-dd HH:mm:ss" in the
            // device's default time zone, and that same string is shown in the field and kept in
            // mTime for the request.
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
}
