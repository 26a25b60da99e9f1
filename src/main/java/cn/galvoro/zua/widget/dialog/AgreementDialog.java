/*
 * Builds an agreement prompt on top of BaseNiceDialog. Chained setters only store a title, body
 * text, a link-bearing agreement text and two button captions with listeners, and convertView
 * later copies them into the dialog_agreement layout, so a setter takes effect only if it runs
 * before convertView. Each button hands the dialog to its listener and does nothing else. Closing
 * the dialog is therefore left to the listener. init() sets the outside-touch, width and margin
 * options on the base dialog and returns this for chaining.
 */
package cn.galvoro.zua.widget.dialog;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvoro.zua.R;

public class AgreementDialog extends BaseNiceDialog {
    private String mLeftButton;
    private String mRightButton;
    private String mContent;
    private SpannableString mSpannableContent;
    private SpannableString mOpenAgreementContent;
    /**
     * Shown when setTitle is never called. Passing null through setTitle overrides it.
     */
    private String mTitle = "协议条款提示";
    private LeftListener mLeftListener;
    private RightListener mRightListener;

    public AgreementDialog setLeftButton(String leftButton, LeftListener onListener) {
        this.mLeftButton = leftButton;
        mLeftListener = onListener;
        return this;
    }

    public AgreementDialog setRightButton(String rightButton, RightListener rightListener) {
        this.mRightButton = rightButton;
        mRightListener = rightListener;
        return this;
    }

    public AgreementDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public AgreementDialog setContent(SpannableString content) {
        this.mSpannableContent = content;
        return this;
    }

    public AgreementDialog setOpenAgreementContent(SpannableString content) {
        this.mOpenAgreementContent = content;
        return this;
    }

    public AgreementDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * Binds every stored value into the views. Tapping a button never dismisses the dialog by
     * itself, and with no listener set the tap is ignored.
     */
    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        Button cancel = (Button) holder.getView(R.id.cancel);
        TextView tvOpenAgreement = (TextView) holder.getView(R.id.tv_open_agreement);
        Button continueButton = (Button) holder.getView(R.id.continue_recharge);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView content = (TextView) holder.getView(R.id.content);
        cancel.setText(mLeftButton);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null) {
                    mLeftListener.onListener(dialog);
                }
            }
        });
        continueButton.setText(mRightButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) {
                    mRightListener.onListener(dialog);
                }
            }
        });
        // If both content setters were used, the SpannableString wins because it is applied
        // second. If neither was used, the layout's own text stays.
        if (!TextUtils.isEmpty(mContent)) {
            content.setText(mContent);
        }
        if (mSpannableContent != null) {
            content.setText(mSpannableContent);
        }
        // LinkMovementMethod lets ClickableSpans inside the agreement text react to taps. The
        // transparent highlight colour hides the pressed-span background.
        tvOpenAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvOpenAgreement.setHighlightColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        tvOpenAgreement.setText(mOpenAgreementContent);
        title.setText(mTitle);
    }


    /**
     * Left empty; all binding is done in convertView.
     */
    @Override
    public void bindView(ViewHolder holder, BaseNiceDialog dialog) {

    }

    @Override
    public int setLayoutRes() {
        return R.layout.dialog_agreement;
    }

    public interface LeftListener {
        void onListener(BaseNiceDialog dialog);
    }

    public interface RightListener {
        void onListener(BaseNiceDialog dialog);
    }

    /**
     * Returns this so it can sit in a setter chain. The values -1 and 45 are handed to
     * BaseNiceDialog unchanged.
     */
    public  AgreementDialog init() {
        setOutCancel(false)
                .setWidth(-1)
                .setMargin(45);
        return this;
    }
}
