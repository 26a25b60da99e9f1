/*
 * Collects a house-finding request made of name, mobile, district, area, monthly rent and a
 * remark, and submits it through HelpLookingHousePresenter as a FindHouseBody. For a logged-in
 * user the name and mobile are filled in from the stored user, and only guests have their mobile
 * number checked before submitting. District ids are kept in fields that the selector dialog
 * callback sets, and the submit button is re-checked after every edit. On success a confirmation
 * dialog is shown, and confirming it closes the screen.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.body.FindHouseBody;
import cn.galvoro.zua.mvp.helpLookingHouse.HelpLookingHousePresenter;
import cn.galvoro.zua.mvp.helpLookingHouse.HelpLookingHouseView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.SelectorView;
import cn.galvoro.zua.widget.dialog.CommonDialog;

public class HelpLookingHouseActivity extends InputActivity<HelpLookingHousePresenter> implements HelpLookingHouseView {

    private static final String TAG = LogUtils.makeLogTag(HelpLookingHouseActivity.class);
    @BindView(R.id.name)
    GroupEditText mName;
    @BindView(R.id.mobile)
    GroupEditText mMobile;
    @BindView(R.id.district)
    GroupEditText mDistrict;
    @BindView(R.id.area_unit)
    GroupEditText mAreaUnit;
    @BindView(R.id.monthly_rent)
    GroupEditText mMonthlyRent;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.submit)
    Button mSubmit;

    /**
     * Set only by the district selector callback; they stay null until a district is picked, and
     * null is what goes into the request in that case.
     */
    private String mCountyId;
    private String mStreetId;
    private SelectorView mDistrictView;
    private CommonDialog mSuccessDialog;
    private UserBean mUserBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_help_looking);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected HelpLookingHousePresenter createPresenter() {
        return new HelpLookingHousePresenter(this);
    }

    private void initViews() {
        mName.getContent().addTextChangedListener(this);
        mMobile.getContent().addTextChangedListener(this);
        mDistrict.getContent().addTextChangedListener(this);
        mAreaUnit.getContent().addTextChangedListener(this);
        mMonthlyRent.getContent().addTextChangedListener(this);

        // The user is captured once here, so its login state at creation time decides both the
        // prefill and whether the mobile is checked at submit.
        mUserBean = ZuaUser.getInstance().isLogin() ? ZuaUser.getInstance().getUserBean() : null;
        if (mUserBean != null) {
            mName.setText(mUserBean.getNickname());
            mMobile.setText(mUserBean.getUsername());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // District edits also trigger this check, but the district field is not among the fields
        // passed, so it does not take part in enabling the submit button.
        ViewUtils.enable(mSubmit, mName, mMobile,  mAreaUnit, mMonthlyRent);
    }

    @OnClick({R.id.district, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.district:
                // The selector is built on the first tap and reused afterwards, so its region
                // lists are loaded once and it keeps the last selection.
                if (mDistrictView == null) {
                    mDistrictView = new SelectorView(getContext(), mDistrict.getContent(), getString(R.string.select_district), CityManager.getInstance().getAllRegionList(), CityManager.getInstance().getRegionSecondFilters(),
                            new SelectorView.OnSelectListener() {
                                @Override
                                public void OnSelectData(FilterBean mRegion, FilterBean mStreet, FilterBean mRegionSub) {
                                    // The region and street ids are stored as strings in the form
                                    // FindHouseBody takes; the third selection level is not used.
                                    mCountyId = String.valueOf(mRegion.getId());
                                    mStreetId = String.valueOf(mStreet.getId());
                                }
                            });
                }
                mDistrictView.showDialog();
                break;
            case R.id.submit:
                submitOrder();
                break;
            default:
                break;
        }
    }

    private void submitOrder() {
        // A logged-in user's mobile is not checked here, even if it was edited after being filled
        // in.
        if (mUserBean == null) {
            if (!VerifyTool.isMobileNO(mMobile.getText().toString())) {
                ToastUtils.showToast(R.string.input_correct_mobile);
                return;
            }
        }

        // Text is sent untrimmed, and the remark may be empty because it is not among the fields
        // checked for the submit button.
        FindHouseBody findHouseBody = new FindHouseBody(mName.getText().toString(), mMobile.getText().toString(), mCountyId, mStreetId, mAreaUnit.getText().toString(), mMonthlyRent.getText().toString(), mRemark.getText().toString());
        mvpPresenter.findHouse(findHouseBody);
    }


    @Override
    public void addFindHouseSuccess() {
        showSuccessDialog();
    }

    @Override
    public void getDataFail(int code, String msg) {
        // Failures only show the message; no progress dialog is used on this screen, and the form
        // stays as entered.
        ToastUtils.showToast(msg);
    }

    private void showSuccessDialog() {
        // The dialog is built once and shown again on later successes; the listener refers to
        // mSuccessDialog, which has been assigned by the time confirm can run.
        if (mSuccessDialog == null) {
            mSuccessDialog = new CommonDialog(this)
                    .setPositiveButton(R.string.confirm)
                    .setMessage(R.string.delegate_success_hint)
                    .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                        @Override
                        public void confirm() {
                            // Confirming closes the dialog and then the activity, so a successful
                            // request always ends the screen; cancel does nothing.
                            mSuccessDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }

        mSuccessDialog.show();
    }
}
