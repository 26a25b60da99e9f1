/*
 * Collects four inputs for a landlord's delegation request and sends them through
 * OwnerDelegatePresenter, together with the logged-in user's name and mobile. The activity is the
 * text watcher for all four fields, and every edit runs ViewUtils.enable again over the submit
 * button and the fields. The district field opens a SelectorView that records the chosen county
 * and street ids. submit builds the request body from those ids and the field texts, and the
 * presenter answers through addOwnerDelegateSuccess or getDataFail.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.body.OwnerDelegateBody;
import cn.galvoro.zua.mvp.ownerDelegate.OwnerDelegatePresenter;
import cn.galvoro.zua.mvp.ownerDelegate.OwnerDelegateView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.SelectorView;
import cn.galvoro.zua.widget.dialog.CommonDialog;

/**
 * A logged-in landlord hands over a building: district, building name, area and monthly rent;
 * name and mobile come from the logged-in user. The same job as OwnerDelegateActivity with its
 * name/mobile block hidden (OwnerDelegateActivity.startActivity(ctx, false)), kept as its thin
 * twin for the checked-in BuildingOwnerDelegateActivity_ViewBinding. Nothing starts it.
 */
public class BuildingOwnerDelegateActivity extends InputActivity<OwnerDelegatePresenter> implements OwnerDelegateView {

    // Bound by BuildingOwnerDelegateActivity_ViewBinding, which wires no clicks.
    GroupEditText mDistrict;
    GroupEditText mBuildingName;
    GroupEditText mAreaUnit;
    GroupEditText mMonthlyRent;
    Button mSubmit;

    /**
     * Built on the first tap; later taps reopen the same picker.
     */
    private SelectorView mDistrictView;
    /**
     * Written only by the picker callback. Until a district is picked, both ids are null when the
     * body is built.
     */
    private String mCountyId;
    private String mStreetId;
    private CommonDialog mDelegateSuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_building_owner_delegate);
        ButterKnife.bind(this);

        mDistrict.getContent().addTextChangedListener(this);
        mBuildingName.getContent().addTextChangedListener(this);
        mAreaUnit.getContent().addTextChangedListener(this);
        mMonthlyRent.getContent().addTextChangedListener(this);
        // Run once before any typing, so the button starts in the state that matches the empty
        // fields.
        ViewUtils.enable(mSubmit, mDistrict, mBuildingName, mAreaUnit, mMonthlyRent);

        mDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDistrict();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected OwnerDelegatePresenter createPresenter() {
        return new OwnerDelegatePresenter(this);
    }

    private void selectDistrict() {
        if (mDistrictView == null) {
            mDistrictView = new SelectorView(getContext(), mDistrict.getContent(), getString(R.string.select_district),
                    CityManager.getInstance().getAllRegionList(), CityManager.getInstance().getRegionSecondFilters(),
                    new SelectorView.OnSelectListener() {
                        @Override
                        public void OnSelectData(FilterBean countyBean, FilterBean streetBean, FilterBean otherBean) {
                            // String.valueOf turns the numeric ids into the strings the body
                            // takes. The third selection is not used.
                            mCountyId = String.valueOf(countyBean.getId());
                            mStreetId = String.valueOf(streetBean.getId());
                        }
                    });
        }
        mDistrictView.showDialog();
    }

    private void submit() {
        UserBean userBean = ZuaUser.getInstance().getUserBean();
        if (!ZuaUser.getInstance().isLogin() || userBean == null) {
            ToastUtils.showToast("业主委托失败,请重新登录再尝试~");
            return;
        }
        // The nickname is sent as the name when it is set; otherwise the username is used. The
        // username is also passed as the second argument of the body.
        String name = TextUtils.isEmpty(userBean.getNickname()) ? userBean.getUsername() : userBean.getNickname();
        OwnerDelegateBody body = new OwnerDelegateBody(name, userBean.getUsername(), mCountyId, mStreetId,
                mBuildingName.getText().toString(), mAreaUnit.getText().toString(),
                mMonthlyRent.getText().toString(), "");
        mvpPresenter.addOwnerDelegate(body);
    }

    @Override
    public void afterTextChanged(Editable s) {
        ViewUtils.enable(mSubmit, mDistrict, mBuildingName, mAreaUnit, mMonthlyRent);
    }

    @Override
    public void addOwnerDelegateSuccess() {
        // Created on the first success and shown again on later ones. Confirming closes it and
        // finishes the screen.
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

    @Override
    public void getDataFail(int error, String message) {
        ToastUtils.showToast(message);
    }
}
