/*
 * Collects a house's district, building, area, rent and remark, plus a contact name and mobile,
 * and sends them through the presenter as a delegation request. A flag from the starting intent
 * decides whether the contact fields are shown and typed in or taken from the logged-in user. Text
 * watchers on the fields rerun afterTextChanged to update the submit button, and the district
 * field opens a region picker that stores county and street ids. A success reply shows a dialog
 * whose confirm closes the screen, while a failure only shows the reported message.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.body.OwnerDelegateBody;
import cn.galvoro.zua.mvp.ownerDelegate.OwnerDelegatePresenter;
import cn.galvoro.zua.mvp.ownerDelegate.OwnerDelegateView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.SelectorView;
import cn.galvoro.zua.widget.dialog.CommonDialog;

public class OwnerDelegateActivity extends InputActivity<OwnerDelegatePresenter> implements OwnerDelegateView {
    private static final String EXTRA_DATA = "data";

    @BindView(R.id.name) GroupEditText mName;
    @BindView(R.id.mobile) GroupEditText mMobile;
    @BindView(R.id.district) GroupEditText mDistrict;
    @BindView(R.id.building_name) GroupEditText mBuildingName;
    @BindView(R.id.area_unit) GroupEditText mAreaUnit;
    @BindView(R.id.monthly_rent) GroupEditText mMonthlyRent;
    @BindView(R.id.remark) EditText mRemark;
    @BindView(R.id.layout_info) LinearLayout mLayoutInfo;
    @BindView(R.id.submit) Button mSubmit;

    /**
     * Created on the first district tap and reused, so later taps reopen the same picker.
     */
    private SelectorView mDistrictView;

    /**
     * These stay null until a region is picked, and they are sent as they stand, null included.
     */
    private String mCountyId;
    private String mStreetId;
    private UserBean mUserBean;
    private boolean isShowInfo;
    private CommonDialog mDelegateSuccessDialog;

    public static void startActivity(Context context, boolean isShowInfo){
        Intent intent = new Intent(context, OwnerDelegateActivity.class);
        intent.putExtra(EXTRA_DATA, isShowInfo);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_owner_delegate);
        ButterKnife.bind(this);
        initViews();
    }

    @Override protected OwnerDelegatePresenter createPresenter() {
        return new OwnerDelegatePresenter(this);
    }

    private void initViews() {
        if(getIntent() != null){
            // A missing extra means the contact fields are shown.
            isShowInfo = getIntent().getBooleanExtra(EXTRA_DATA, true);
        }
        if(!isShowInfo){
            mLayoutInfo.setVisibility(View.GONE);
        }
        // Each watched field triggers afterTextChanged on every edit, which recomputes the submit
        // button state.
        mDistrict.getContent().addTextChangedListener(this);
        mBuildingName.getContent().addTextChangedListener(this);
        mAreaUnit.getContent().addTextChangedListener(this);
        mMonthlyRent.getContent().addTextChangedListener(this);
        mUserBean = ZuaUser.getInstance().getUserBean();
        // Name and mobile are prefilled when they are shown and a user is logged in, and watched
        // whenever they are shown.
        if(isShowInfo && mUserBean != null){
            mName.setText(mUserBean.getNickname());
            mMobile.setText(mUserBean.getUsername());
        }
        if(isShowInfo){
            mName.getContent().addTextChangedListener(this);
            mMobile.getContent().addTextChangedListener(this);
        }
    }

    @OnClick({R.id.district, R.id.submit}) public void onClick(View v){
        switch (v.getId()){
            case R.id.district:
                if(mDistrictView == null){
                    // The picker gets the district field's edit text and the region lists from
                    // CityManager. The callback keeps only the ids, as strings, so a county id of
                    // 12 becomes "12".
                    mDistrictView = new SelectorView(getContext(), mDistrict.getContent(), getString(R.string.select_district),
                            CityManager.getInstance().getAllRegionList(), CityManager.getInstance().getRegionSecondFilters(),
                            new SelectorView.OnSelectListener() {
                        @Override
                        public void OnSelectData(FilterBean mCountyBean, FilterBean mStreetBean, FilterBean mOtherBean) {
                            mCountyId = String.valueOf(mCountyBean.getId());
                            mStreetId = String.valueOf(mStreetBean.getId());
                        }
                    });
                }
                // The picker is shown on every district tap, whether it was just built or reused.
                mDistrictView.showDialog();
                break;
            case R.id.submit:
                String name, mobile;
                if(isShowInfo){
                    // Only the typed mobile is checked; a failed check shows a hint and sends
                    // nothing.
                    if(!VerifyTool.isMobileNO(mMobile.getText().toString())){
                        ToastUtils.showToast(R.string.input_correct_mobile);
                        return;
                    }
                    name = mName.getText().toString();
                    mobile = mMobile.getText().toString();
                }else {
                    // Without a logged-in user there is no contact to send, so submission stops
                    // with a toast.
                    if(mUserBean == null){
                        ToastUtils.showToast("业主委托失败,请重新登录再尝试~");
                        return;
                    }
                    // The name falls back to the username when the nickname is null or empty, so a
                    // nickname of "" sends the username as the name.
                    name = TextUtils.isEmpty(mUserBean.getNickname()) ? mUserBean.getUsername() : mUserBean.getNickname();
                    mobile = mUserBean.getUsername();
                }
                OwnerDelegateBody body = new OwnerDelegateBody(name, mobile, mCountyId, mStreetId,
                        mBuildingName.getText().toString(), mAreaUnit.getText().toString(),
                        mMonthlyRent.getText().toString(), mRemark.getText().toString());
                mvpPresenter.addOwnerDelegate(body);
                break;
        }
    }

    @Override public void afterTextChanged(Editable s) {
        if(isShowInfo){
            // The submit button is passed with exactly the fields that have watchers, so the
            // hidden name and mobile fields play no part when isShowInfo is false.
            ViewUtils.enable(mSubmit, mName, mMobile, mDistrict, mBuildingName, mAreaUnit, mMonthlyRent);
        }else {
            ViewUtils.enable(mSubmit, mDistrict, mBuildingName, mAreaUnit, mMonthlyRent);
        }
    }

    @Override
    public void addOwnerDelegateSuccess() {
        showOwnerDelegateSuccessDialog();
    }

    @Override
    public void getDataFail(int error, String message) {
        ToastUtils.showToast(message);
    }

    private void showOwnerDelegateSuccessDialog() {
        // The dialog is built once. Its confirm dismisses it and finishes the activity, and cancel
        // does nothing.
        if (mDelegateSuccessDialog == null) {
            mDelegateSuccessDialog = new CommonDialog(this)
                    .setPositiveButton(R.string.confirm)
                    .setMessage(R.string.delegate_success_hint)
                    .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                        @Override
                        public void confirm() {
                            mDelegateSuccessDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
        mDelegateSuccessDialog.show();
    }
}
