/*
 * Base for screens built from a layout that a subclass supplies. It keeps one inflated view across
 * view recreations, asks the presenter for a service telephone number once, and handles the
 * settings and contact-service clicks that subclasses share. The number arrives through addPhone,
 * is shown in the contact item, and is dialed from the call dialog.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.SettingsActivity;
import cn.galvoro.zua.mvp.mine.MinePresenter;
import cn.galvoro.zua.mvp.mine.MineView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.widget.GroupItemLayout;
import cn.galvoro.zua.widget.dialog.CommonDialog;

public abstract class MineBaseFragment extends MvpFragment<MinePresenter> implements MineView {

    private View mView;
    private GroupItemLayout mContact;
    private String mTelephone = "";
    private CommonDialog mCallServiceDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built earlier is reused. It is detached from its old parent first, because a view
        // can have only one parent, and initContentView and the phone request are not repeated.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(getContentView(), container, false);
        initContentView(mView);
        mContact = (GroupItemLayout) mView.findViewById(R.id.contact_service);
        // Requested only after mContact is found, because addPhone writes into it.
        mvpPresenter.getTelephone();
        return mView;
    }

    protected abstract void initContentView(View contentView);

    protected abstract int getContentView();

    protected void showCallServiceDialog() {
        // The dialog is built once, and its message is taken from mTelephone at that moment.
        // Confirm, however, reads the field each time it runs.
        if (mCallServiceDialog == null) {
            mCallServiceDialog = new CommonDialog(getActivity()).setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.call).setMessage(mTelephone).setMessageIcon(R.mipmap
                            .ic_poupu_call)
                    .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                        @Override
                        public void confirm() {
                            AppUtils.openCallService(getActivity(), mTelephone);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
        mCallServiceDialog.show();
    }

    protected void onCommonClick(View view) {
        switch (view.getId()) {
            case R.id.settings:
            // Both ids open settings, so a layout that uses either id works.
            case R.id.setting:
                startActivity(SettingsActivity.class);
                break;
            case R.id.contact_service:
                showCallServiceDialog();
                break;
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void addPhone(String phone) {
        // A null or empty number is ignored, and the previous value is kept, which starts as an
        // empty string.
        if (!TextUtils.isEmpty(phone)) {
            mTelephone = phone;
            mContact.setContent(phone);
        }
    }

    @Override
    public void getDataFail(int code, String message) {

    }
}
