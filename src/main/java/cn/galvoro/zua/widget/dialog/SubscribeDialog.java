/*
 * Bottom dialog offering two subscription choices: a paid one whose label shows the apply money,
 * and a free one. It also has a link to an explanation screen. The amount and explanation text are
 * stored by setters. The amount is formatted into the charge label on each attach, and the
 * explanation is read only when the link is tapped. Each choice cancels the dialog and then calls
 * the listener, while the explanation link leaves the dialog open.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.SubscribeExplainActivity;
import cn.galvoro.zua.utils.CommonUtils;

/**
 * Description: 征信充值 和 免费月眼的弹窗
 */

public class SubscribeDialog extends Dialog {
    private TextView mChargeSubscribe;
    private LinearLayout mLayoutChargeSubscribe;
    private LinearLayout mLayoutFreeSubscribe;
    private OnSubscribeOnClickListener mOnSubscribeOnClickListener;

    private Context mContext;
    /**
     * Formatted into the charge label on attach; it is 0.0 if setApplyMoney is never called.
     */
    private double mApplyMoney;
    /**
     * Passed as is to SubscribeExplainActivity when the description link is tapped; it is null if
     * never set.
     */
    private String mApplyExplain;

    public SubscribeDialog(Context context) {
        super(context);
        init(context);
    }

    public SubscribeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public void setOnSubscribeOnClickListener(OnSubscribeOnClickListener subscribeOnClickListener) {
        mOnSubscribeOnClickListener = subscribeOnClickListener;
    }

    public void setApplyMoney(double applyMoney) {
        mApplyMoney = applyMoney;
    }

    public void setApplyExplain(String applyExplain) {
        mApplyExplain = applyExplain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_dialog_subscribe_way);
        initView();
    }

    private void initView() {
        mChargeSubscribe = (TextView) findViewById(R.id.charge_subscribe);
        mLayoutChargeSubscribe = (LinearLayout) findViewById(R.id.layout_charge_subscribe);
        mLayoutFreeSubscribe = (LinearLayout) findViewById(R.id.layout_free_subscribe);
        mLayoutChargeSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel runs before the listener, so any cancel listener fires before
                // onChargeSubscribe. Without a listener, the tap only closes the dialog.
                SubscribeDialog.this.cancel();
                if (null != mOnSubscribeOnClickListener) {
                    mOnSubscribeOnClickListener.onChargeSubscribe();
                }
            }
        });

        mLayoutFreeSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the paid choice: close first, then notify.
                SubscribeDialog.this.cancel();
                if (null != mOnSubscribeOnClickListener) {
                    mOnSubscribeOnClickListener.onFreeSubscribe();
                }
            }
        });

        findViewById(R.id.subscribe_description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the explanation screen from the constructor's context while this dialog
                // stays open.
                SubscribeExplainActivity.startActivity(mContext, mApplyExplain);
            }
        });

        // The window is full display width with content height, pinned to the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtils.getDisplaySize(mContext).x;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.ConsultDialogAnim; // 设置窗口弹出动画
    }

    /**
     * Called from both constructors because requestWindowFeature must come before setContentView
     * in onCreate.
     */
    private void init(Context context) {
        mContext = context;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    private void setUIBeforeShow(){
        // mApplyMoney fills the format argument of the charge_subscribe string. This runs on each
        // attach, so a changed amount shows the next time the dialog is shown.
        mChargeSubscribe.setText(mContext.getString(R.string.charge_subscribe, mApplyMoney));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUIBeforeShow();
    }

    public interface OnSubscribeOnClickListener {
        void onChargeSubscribe();

        void onFreeSubscribe();
    }
}
