/*
 * Wraps an AlertDialog whose window content is replaced by the dialog_common layout. Setters
 * record the title, message, icon, button captions and listeners on the outer object. The first
 * show() creates the inner Builder, which creates and shows the AlertDialog and copies those
 * recorded values into the views; later show() calls just re-show the same AlertDialog. The title,
 * message and cancelable setters also update the live views once the Builder exists. The icon,
 * button and dismiss-listener setters are read only during that first build. Either button
 * dismisses the dialog first and then calls confirm or cancel on the OnHandlerListener.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;

/**
 * 自定义对话框
 */
public class CommonDialog {

    private Activity mActivity;
    /**
     * Becomes true after the first successful show(). It decides between building the dialog and
     * re-showing the existing one.
     */
    private boolean isShow = false;
    private Builder mBuilder;
    private int mTitleResId;
    private CharSequence mTitle;
    private int mMessageResId;
    private CharSequence mMessage;
    /**
     * -1 marks "not set" for the icon and both button resources. The title and message resources
     * use 0 instead.
     */
    private int mMessageIconResId = -1;
    private int pId = -1;
    private int nId = -1;
    private String pText;
    private boolean mCancel;
    private AlertDialog mAlertDialog;
    private String nText;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * positive button listener
     */
    private View.OnClickListener mPositiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if(mOnHandlerListener != null){
                mOnHandlerListener.confirm();
            }
        }
    };



    /**
     * negative button listener
     */
    private View.OnClickListener mNegativeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if(mOnHandlerListener != null){
                mOnHandlerListener.cancel();
            }
        }
    };

    private OnHandlerListener mOnHandlerListener;

    public CommonDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * If the activity is gone or finishing, nothing is shown and mActivity is cleared. From then
     * on every show() and dismiss() takes the else branch. For example, a show() after finish()
     * displays nothing, and neither does any later call.
     */
    public void show() {
        if(mActivity != null && !mActivity.isFinishing()) {
            if (!isShow) {
                mBuilder = new Builder();
            } else {
                mAlertDialog.show();
            }
            isShow = true;
        }else{
            mActivity = null;
        }
    }

    /**
     * Needs show() to have built mAlertDialog first. Once the activity is finishing, this clears
     * mActivity instead of dismissing.
     */
    public void dismiss() {
        if(mActivity != null && !mActivity.isFinishing())
            mAlertDialog.dismiss();
        else
            mActivity = null;
    }

    /**
     * Created only by show(); its constructor performs the whole build against the outer object's
     * recorded values.
     */
    private class Builder {
        private Window mAlertDialogWindow;
        private TextView mTitleView;
        private TextView mMessageView;


        private Builder() {
            mAlertDialog = new AlertDialog.Builder(mActivity).create();
            // The dialog is shown before its window is customised and its content replaced.
            // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets views in the custom
            // layout take focus and the soft keyboard.
            mAlertDialog.show();
            mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
            mAlertDialogWindow = mAlertDialog.getWindow();
            mAlertDialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_common, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // Replaces the transparent ColorDrawable set a few lines above, so this resource is
            // the background actually used.
            mAlertDialogWindow.setBackgroundDrawableResource(R.drawable.material_dialog_window);
            mAlertDialogWindow.setContentView(view);
            mTitleView = ((TextView)view.findViewById(R.id.title));
            mMessageView = ((TextView)view.findViewById(R.id.message));
            ImageView messageIconView = ((ImageView)view.findViewById(R.id.message_icon));
            mPositiveButton = ((Button)view.findViewById(R.id.btn_p));
            mNegativeButton = ((Button)view.findViewById(R.id.btn_n));
            // When both a title resource and a title text are set, the text wins because it is
            // applied second. The title view is hidden only when neither is set.
            if (CommonDialog.this.mTitleResId != 0) {
                setTitle(CommonDialog.this.mTitleResId);
            }
            if (CommonDialog.this.mTitle != null) {
                setTitle(CommonDialog.this.mTitle);
            }
            if ((CommonDialog.this.mTitle == null) && (CommonDialog.this.mTitleResId == 0)) {
                this.mTitleView.setVisibility(View.GONE);
            }

            // Same precedence as the title, text over resource. The message view is never hidden,
            // so with neither set the layout's default text remains.
            if (CommonDialog.this.mMessageResId != 0) {
                setMessage(CommonDialog.this.mMessageResId);
            }
            if (CommonDialog.this.mMessage != null) {
                setMessage(CommonDialog.this.mMessage);
            }
            if(CommonDialog.this.mMessageIconResId != -1){
                messageIconView.setVisibility(View.VISIBLE);
                messageIconView.setImageResource(CommonDialog.this.mMessageIconResId);
            }
            // Each button gets its resource caption first, and a non-empty string caption then
            // overrides it. For example, setPositiveButton(R.string.x) plus
            // setPositiveButton("Yes") shows "Yes". A button with neither is hidden below.
            // setElevation exists only from API 21, hence the isLollipop guard.
            if(CommonDialog.this.pId != -1){
                mPositiveButton.setVisibility(View.VISIBLE);
                mPositiveButton.setText(CommonDialog.this.pId);
                mPositiveButton.setOnClickListener(CommonDialog.this.mPositiveListener);
                if (CommonDialog.isLollipop()) {
                    mPositiveButton.setElevation(0);
                }
            }

            if(CommonDialog.this.nId != -1){
                mNegativeButton.setVisibility(View.VISIBLE);
                mNegativeButton.setText(CommonDialog.this.nId);
                mNegativeButton.setOnClickListener(CommonDialog.this.mNegativeListener);
                if (CommonDialog.isLollipop()) {
                    mNegativeButton.setElevation(0);
                }
            }


            if(!isNullOrEmpty(CommonDialog.this.pText)){
                mPositiveButton.setVisibility(View.VISIBLE);
                mPositiveButton.setText(CommonDialog.this.pText);
                mPositiveButton.setOnClickListener(CommonDialog.this.mPositiveListener);
                if (CommonDialog.isLollipop()) {
                    mPositiveButton.setElevation(0);
                }
            }

            if(!isNullOrEmpty(CommonDialog.this.nText)){
                mNegativeButton.setVisibility(View.VISIBLE);
                mNegativeButton.setText(CommonDialog.this.nText);
                mNegativeButton.setOnClickListener(CommonDialog.this.mNegativeListener);
                if (CommonDialog.isLollipop()) {
                    mNegativeButton.setElevation(0);
                }
            }

            if(isNullOrEmpty(pText) && pId == -1){
                mPositiveButton.setVisibility(View.GONE);
            }

            if(isNullOrEmpty(nText) && nId == -1){
                mNegativeButton.setVisibility(View.GONE);
            }

            // mCancel starts false, so outside touches and the back key do not cancel the dialog
            // unless setCanceledOnTouchOutside(true) was called.
            mAlertDialog.setCanceledOnTouchOutside(CommonDialog.this.mCancel);
            mAlertDialog.setCancelable(CommonDialog.this.mCancel);
            // The dismiss listener is attached only here, so setting one after the first show()
            // has no effect.
            if(mOnDismissListener != null){
                mAlertDialog.setOnDismissListener(mOnDismissListener);
            }
        }

        public void setTitle(int resId) {
            this.mTitleView.setText(resId);
        }

        public void setTitle(CharSequence title) {
            this.mTitleView.setText(title);
        }

        public void setMessage(int resId) {
            if (this.mMessageView != null) {
                this.mMessageView.setText(resId);
            }
        }

        public void setMessage(CharSequence message) {
            if (this.mMessageView != null) {
                this.mMessageView.setText(message);
            }
        }
        /**
         * Applies one flag to both outside-touch and back-key cancelling.
         */
        public void setCanceledOnTouchOutside(boolean cancelable) {
            mAlertDialog.setCanceledOnTouchOutside(cancelable);
            mAlertDialog.setCancelable(cancelable);
        }

        private boolean isNullOrEmpty(String s){
            return s == null || s.isEmpty();
        }
    }

    public CommonDialog setTitle(int resId) {
        mTitleResId = resId;
        if (mBuilder != null) {
            mBuilder.setTitle(resId);
        }

        return this;
    }

    public CommonDialog setTitle(CharSequence title) {
        mTitle = title;
        if (mBuilder != null) {
            mBuilder.setTitle(title);
        }
        return this;
    }

    public CommonDialog setMessage(int resId) {
        mMessageResId = resId;
        if (mBuilder != null) {
            mBuilder.setMessage(resId);
        }
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        mMessage = message;
        if (mBuilder != null) {
            mBuilder.setMessage(message);
        }
        return this;
    }

    public CommonDialog setMessageIcon(int resId) {
        mMessageIconResId = resId;
        return this;
    }

    public CommonDialog setPositiveButton(int pId){
        this.pId = pId;
        return this;
    }


    /**
     * Returns null until the first show() has built the views, and the same holds for
     * getNegativeButton.
     */
    public Button getPositiveButton() {
        return mPositiveButton;
    }

    public Button getNegativeButton() {
        return mNegativeButton;
    }

    public CommonDialog setPositiveButton(String pText){
        this.pText = pText;
        return this;
    }

    public CommonDialog setNegativeButton(int nId){
        this.nId = nId;
        return this;
    }

    public CommonDialog setNegativeButton(String nText){
        this.nText = nText;
        return this;
    }

    /**
     * Stored for the first build and pushed to the live dialog if it already exists.
     */
    public CommonDialog setCanceledOnTouchOutside (boolean cancelable) {
        mCancel = cancelable;
        if (mBuilder != null) {
            mBuilder.setCanceledOnTouchOutside(mCancel);
        }
        return this;
    }

    public CommonDialog setOnDismissListener(DialogInterface.OnDismissListener listener){
        this.mOnDismissListener = listener;
        return this;
    }

    public CommonDialog setOnHandlerListener(OnHandlerListener listener){
        mOnHandlerListener = listener;
        return this;
    }


    public interface OnHandlerListener {
        public void confirm();
        public void cancel();
    }

    /**
     * API 21 is the first level with View.setElevation.
     */
    private static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
