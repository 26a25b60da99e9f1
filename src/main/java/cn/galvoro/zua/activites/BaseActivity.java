/*
 * Gives every screen a shortcut for starting other screens by class, plus one lazily built
 * progress dialog that the show and hide methods share. onDestroy closes that dialog.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.galvoro.zua.widget.dialog.CustomProgressDialog;

/**
 * Base of every screen: starting other screens by class and the shared progress dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private CustomProgressDialog mProgressDialog;

    /**
     * Lets inner classes and listeners reach the activity as a Context without naming the outer
     * class.
     */
    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Class<?> clazz, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showProgressDialog() {
        showProgressDialog((String) null);
    }

    /**
     * Shows the progress dialog with the given message, reusing the one already open.
     */
    public void showProgressDialog(String loadingMsg) {
        // A window cannot be shown for an activity that is finishing, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(this);
        }
        // The text is set on every call, so a dialog that is already showing switches to the new
        // message. The no-argument overload passes a null message.
        mProgressDialog.setText(loadingMsg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * @param resId the string resource of the message
     */
    public void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        hideProgressDialog();
        super.onDestroy();
    }
}
