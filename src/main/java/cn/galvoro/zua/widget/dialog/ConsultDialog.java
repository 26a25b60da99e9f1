/*
 * Shows a bottom-anchored dialog offering online consulting, phone consulting or cancel. The
 * constructor configures the window, and onCreate inflates dialog_consult, wires the three buttons
 * and makes the window full display width at the bottom with the ConsultDialogAnim animation. Each
 * consult option calls the optional OnConsultClickListener and then cancels the dialog.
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
import cn.galvoro.zua.utils.CommonUtils;
import cn.galvoro.zua.utils.LogUtils;

public class ConsultDialog extends Dialog {
    private static final String TAG = LogUtils.makeLogTag(ConsultDialog.class);
    private Context mContext;

    private OnConsultClickListener mOnConsultClickListener;

    public ConsultDialog(Context context) {
        super(context);
        init(context);
    }

    public ConsultDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Runs from the constructor, before onCreate calls setContentView. requestWindowFeature must
     * precede adding content, or the window throws.
     */
    private void init(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout draw its own shape. Dimming keeps the
        // content behind the sheet darkened.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_consult);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultDialog.this.cancel();
            }
        });

        findViewById(R.id.consult_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and is called before cancel(), so it runs while the
                // dialog is still showing.
                if (mOnConsultClickListener != null) {
                    mOnConsultClickListener.onConsultOnline();
                }
                ConsultDialog.this.cancel();
            }
        });

        findViewById(R.id.consult_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConsultClickListener != null) {
                    mOnConsultClickListener.onConsultTelPhone();
                }
                ConsultDialog.this.cancel();
            }
        });
        // Edits the window's own params object in place during onCreate, which runs before the
        // window's first display. The width comes from the display size in pixels.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = CommonUtils.getDisplaySize(mContext).x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ConsultDialogAnim;
    }


    public void setOnConsultClickListener(OnConsultClickListener listener) {
        this.mOnConsultClickListener = listener;
    }

    public interface OnConsultClickListener {
        void onConsultOnline();

        void onConsultTelPhone();
    }
}
