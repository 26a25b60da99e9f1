/*
 * Bottom sheet with three share targets and a cancel control, forwarding each target tap to one
 * OnShareClickListener. Window flags are applied in the constructor. The layout, click handlers
 * and the full-width, content-height sizing are set in onCreate. The share handlers call the
 * listener directly, so it must be set before the dialog is shown.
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

public class RewardShareDialog extends Dialog {
    private Context mContext;
    private OnShareClickListener mOnShareClickListener;

    public RewardShareDialog(Context context) {
        super(context);
        initView(context);
    }

    public RewardShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Protected variant that also takes cancel behaviour; the same window setup follows.
     */
    protected RewardShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
    }

    /**
     * Runs from every constructor because requestWindowFeature has to come before the content view
     * is set in onCreate.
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
        setContentView(R.layout.zua_dialog_share_make_money);

        findViewById(R.id.txt_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the listener without closing the dialog; closing after a share is up to
                // the caller.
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
                // Uses cancel() rather than dismiss(), so a cancel listener, such as the one
                // passed to the protected constructor, runs as well.
                cancel();
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtils.getDisplaySize(mContext).x;
        // The height follows the layout content, while the width spans the full display.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.ConsultDialogAnim; // 设置窗口弹出动画
    }

    /**
     * One callback per share target, picked by which text view was tapped.
     */
    public interface OnShareClickListener {
        void onShareToWechat();

        void onShareToWechatCircle();

        void onShareToSina();
    }
}
