/*
 * Plain Dialog subclass whose three constructors pass straight through to Dialog, adding no window
 * setup, layout or behaviour of its own.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ShareMakeMoneyDialog extends Dialog {

    public ShareMakeMoneyDialog(Context context) {
        super(context);
    }

    public ShareMakeMoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareMakeMoneyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
