/*
 * Titleless dialog with a transparent, dimmed-behind window. Its one control, going back to the
 * personal page, is forwarded to a delegate listener. Window flags are set in the constructor and
 * the layout in onCreate. Unlike the other dialogs here, it sets no size, gravity or animation, so
 * its placement comes from Dialog's defaults and theme.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.galvoro.zua.R;

/**
 * Description: 提现弹窗.
 */

public class WithdrawDialog extends Dialog {
    private IWithdrawDialogListener mDelegateListener;

    public WithdrawDialog(Context context) {
        super(context);
        init();
    }

    /**
     * Returns this so construction, setting the listener and show() can be chained.
     */
    public WithdrawDialog setDelegateListener(IWithdrawDialogListener delegateListener) {
        mDelegateListener = delegateListener;
        return this;
    }

    /**
     * Runs in the constructor so requestWindowFeature comes before setContentView in onCreate.
     */
    private void init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdraw);
        findViewById(R.id.back_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a delegate, the tap does nothing, and the dialog never closes itself
                // here.
                if(mDelegateListener != null) {
                    mDelegateListener.onBackPersonal();
                }
            }
        });
    }

    public interface IWithdrawDialogListener {
        void onBackPersonal();
    }
}
