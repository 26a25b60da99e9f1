/*
 * Bottom sheet with three share targets and a cancel control, forwarding each target tap to one
 * OnShareClickListener. Window flags are applied in the constructor, and the layout, click
 * handlers and full-width, content-height sizing in onCreate. The share handlers call the listener
 * directly, so it must be set before the dialog is shown. Apart from inflating zua_dialog_share,
 * it behaves like RewardShareDialog.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.CommonUtils;

public class ShareDialog extends Dialog{
    private Context mContext;
    private OnShareClickListener mOnShareClickListener;

    public ShareDialog(Context context) {
        super(context);
        initView(context);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Protected variant that also takes cancel behaviour; it gets the same window setup.
     */
    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
    }

    /**
     * Called from every constructor because requestWindowFeature has to run before setContentView
     * in onCreate.
     */
    private void initView(Context context) {
        this.mContext = context;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_dialog_share);

        findViewById(R.id.txt_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after a share tap; closing it is the caller's choice.
                mOnShareClickListener.onShareToWechat();
            }

        });
        findViewById(R.id.txt_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnShareClickListener.onShareToWechatCircle();
            }
        });
        findViewById(R.id.txt_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnShareClickListener.onShareToSina();
            }
        });
        findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() also runs any cancel listener, such as one passed to the protected
                // constructor, before dismissing.
                cancel();
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtils.getDisplaySize(mContext).x;
        // The height follows the content and the width is the full display width, placed at the
        // bottom.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.ConsultDialogAnim; //设置窗口弹出动画
    }


    public interface OnShareClickListener{
        void onShareToWechat();
        void onShareToWechatCircle();
        void onShareToSina();
    }
}
