/*
 * Bottom dialog offering two ways to get an ID card image, taking a picture or choosing from the
 * album, above which a template image and a description text are shown. The setters only store
 * resource ids, and these are applied to the views on each attach, so they belong before show().
 * One onClick on the dialog itself dispatches the three controls by view id. Only cancel closes
 * the dialog; the two picker actions leave it open for the listener to handle.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.CommonUtils;

/**
 * Description: 选择身份证拍照或者照片的弹窗
 */

public class SelectIDCardDialog extends Dialog implements View.OnClickListener {
    private ImageView mTemplet;
    private TextView mDescription;
    private OnPickerClickListener mPickerClickListener;
    private Context mContext;

    /**
     * Stored until attach, when setUIBeforeShow pushes both ids into the views found in onCreate.
     */
    private int mTempletRes;
    private int mDescriptionRes;

    public SelectIDCardDialog(Context context) {
        super(context);
        init(context);
    }

    public SelectIDCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public void setOnPickerClickListener(OnPickerClickListener pickerClickListener) {
        mPickerClickListener = pickerClickListener;
    }

    /**
     * Window flags are set here because requestWindowFeature must come before setContentView in
     * onCreate.
     */
    private void init(Context context) {
        mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置说明信息
     * @param descriptionRes
     */
    public void setDescription(int descriptionRes) {
        mDescriptionRes = descriptionRes;
    }

    /**
     * 设置模型的显示图片
     * @param templetRes
     */
    public void setTemplet(int templetRes) {
        mTempletRes = templetRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_id_card);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.take_pic).setOnClickListener(this);
        findViewById(R.id.select_album).setOnClickListener(this);
        mTemplet = (ImageView) findViewById(R.id.template);
        mDescription = (TextView) findViewById(R.id.description);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtils.getDisplaySize(mContext).x;
        // Height is MATCH_PARENT, so the window covers the full screen height, while the width is
        // the display width.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.ConsultDialogAnim; //设置窗口弹出动画
    }

    private void setUIBeforeShow() {
        // Runs on every attach, after onCreate has found the views. A setter called while the
        // dialog is showing therefore takes effect only the next time it is shown.
        mTemplet.setImageResource(mTempletRes);
        mDescription.setText(mDescriptionRes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUIBeforeShow();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the id of the clicked view; any other id falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;
            case R.id.take_pic:
                // Without a listener, both picker buttons do nothing.
                if (null != mPickerClickListener) {
                    mPickerClickListener.onTakePic();
                }
                break;
            case R.id.select_album:
                if (null != mPickerClickListener) {
                    mPickerClickListener.onSelectAlbum();
                }
                break;
            default:
                break;
        }
    }

    public interface OnPickerClickListener {
        void onTakePic();

        void onSelectAlbum();
    }
}
