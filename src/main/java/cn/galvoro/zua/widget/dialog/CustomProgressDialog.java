/*
 * Shows a progress dialog with its own dialog_progress layout and message text. setText only
 * stores the message, and onAttachedToWindow writes it into the layout's text view, so the text
 * must be set before the dialog is shown to appear. Outside touches do not cancel it, but the back
 * key dismisses it.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.galvoro.zua.R;

public class CustomProgressDialog extends ProgressDialog implements DialogInterface.OnKeyListener {

    private TextView mTvLoading;
    /**
     * Null until setText is called, in which case the text view shows no message.
     */
    private String mLoadingMsg ;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        mTvLoading = (TextView) findViewById(R.id.progress_text);
    }

    public void setText(String loadingMsg){
        this.mLoadingMsg = loadingMsg;
    }

    /**
     * Resolves the string through the dialog's context and stores it like the String overload.
     */
    public void setText(int resId){
        this.setText(getContext().getString(resId));
    }

    private void setUIBeforeShow() {
        mTvLoading.setText(mLoadingMsg);
    }

    /**
     * Runs after onCreate has looked up mTvLoading, so the stored message lands in the view each
     * time the window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUIBeforeShow();
    }

    /**
     * Dismisses on the first back-key event while showing; isShowing stops the matching up event
     * from dismissing again. Returning false leaves the event to default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && isShowing()){
           dismiss();
        }
        return false;
    }
}
