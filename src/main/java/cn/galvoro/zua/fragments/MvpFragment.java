/*
 * Gives fragments a presenter built once per instance and a single reusable progress dialog.
 * Subclasses supply createPresenter, and onDestroy hides the dialog and detaches the presenter.
 */
package cn.galvoro.zua.fragments;

import android.content.Intent;
import android.os.Bundle;

import cn.galvoro.zua.network.BasePresenter;
import cn.galvoro.zua.widget.dialog.CustomProgressDialog;

/**
 * Fragment with a presenter, created in onCreate so it exists before onCreateView, and detached
 * in onDestroy. Also starts screens by class and shows the progress dialog.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;
    private CustomProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mvpPresenter is null until this runs, so it must not be used in earlier callbacks such
        // as onAttach.
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void showProgressDialog() {
        showProgressDialog((String) null);
    }

    public void showProgressDialog(String loadingMsg) {
        // Skips showing when the fragment is detached or the activity is finishing, as showing a
        // dialog needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Created lazily and reused, so repeated calls update the text of one dialog instead of
        // stacking dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(getActivity());
        }
        mProgressDialog.setText(loadingMsg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * @param resId the string resource of the message
     */
    public void showProgressDialog(int resId) {
        // getString needs an attached fragment, and it runs before the attachment check in the
        // overload it calls.
        showProgressDialog(getString(resId));
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
        // The null check covers createPresenter returning null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
