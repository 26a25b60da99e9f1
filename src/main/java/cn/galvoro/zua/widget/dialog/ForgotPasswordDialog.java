/*
 * Shows a bottom-anchored menu offering password recovery by mobile or by email, plus cancel. Each
 * recovery option starts ForgotPasswordActivity with the mode string "byMobile" or "byEmail" and
 * then cancels the dialog. The window setup in the constructor and the full-width bottom layout in
 * onCreate match the consult dialog.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.ForgotPasswordActivity;
import cn.galvoro.zua.utils.CommonUtils;

public class ForgotPasswordDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public ForgotPasswordDialog(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_dialog_forgot_password);

        findViewById(R.id.txt_find_pwd_by_mobile).setOnClickListener(this);
        findViewById(R.id.txt_find_pwd_by_email).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        // Edits the live window params during onCreate, before first display. The sheet is
        // display-wide, wraps its height and sits at the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = CommonUtils.getDisplaySize(mContext).x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ConsultDialogAnim;
    }

    /**
     * Called from the constructor so requestWindowFeature comes before onCreate's setContentView.
     */
    private void init(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Any view id other than these three is ignored and leaves the dialog open.
        switch (v.getId()) {
            case R.id.txt_find_pwd_by_mobile:
                ForgotPasswordActivity.startActivity(mContext, "byMobile");
                this.cancel();
                break;
            case R.id.txt_find_pwd_by_email:
                ForgotPasswordActivity.startActivity(mContext, "byEmail");
                this.cancel();
                break;
            case R.id.txt_cancel:
                this.cancel();
                break;
        }
    }
}
