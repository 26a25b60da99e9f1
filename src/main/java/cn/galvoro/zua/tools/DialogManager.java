/*
 * Shows the first-run agreement dialog until the user accepts it. showAgreementDialog returns at
 * once when ACache holds a non-empty "AGREE_AGREE_AGREEMENT" value. Otherwise it builds a line of
 * text with two red, clickable links that open the user agreement and privacy screens, and shows
 * it in an AgreementDialog. Accepting stores "yes" under that key, and cancelling finishes the
 * calling activity.
 */
package cn.galvoro.zua.tools;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.PrivacyAgreementActivity;
import cn.galvoro.zua.activites.RegisterProtocolActivity;
import cn.galvoro.zua.utils.ACache;
import cn.galvoro.zua.widget.dialog.AgreementDialog;
import cn.galvoro.zua.widget.dialog.BaseNiceDialog;

public class DialogManager {

    public static void showAgreementDialog(final FragmentActivity context) {
        if (!TextUtils.isEmpty( ACache.get(BaseApplication.getContext()).getAsString("AGREE_AGREE_AGREEMENT"))){
            return;
        }
        String mStartAgreement = "同意";
        String mMiddleAgreement = "《用户协议》";
        String mEndAgreement = "及《隐私条款》";
        // The text is 2 + 6 + 7 = 15 chars: the user agreement span covers indices 2 to 8, and the
        // privacy span covers 9 to 15, skipping the 及 at index 8.
        SpannableString mSpannable = new SpannableString(mStartAgreement + mMiddleAgreement + mEndAgreement);
        //设置颜色（“及”字不着色）
        ForegroundColorSpan mRedStartSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.price_red));
        ForegroundColorSpan mRedNEndSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.price_red));
        mSpannable.setSpan(mRedStartSpan, mStartAgreement.length(), mStartAgreement.length() + mMiddleAgreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(mRedNEndSpan, mStartAgreement.length() + mMiddleAgreement.length() + 1, mStartAgreement.length() + mMiddleAgreement.length() + mEndAgreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, RegisterProtocolActivity.class));
            }

            // The empty override drops ClickableSpan's default link colour and underline, so the
            // red ForegroundColorSpan stays visible.
            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }, mStartAgreement.length(), mStartAgreement.length() + mMiddleAgreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, PrivacyAgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }, mStartAgreement.length() + mMiddleAgreement.length() + 1, mStartAgreement.length() + mMiddleAgreement.length() + mEndAgreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        new AgreementDialog()
                .setOpenAgreementContent(mSpannable)
                .setLeftButton("取消", new AgreementDialog.LeftListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        // Cancelling stores nothing, so the dialog shows again on the next call.
                        dialog.dismiss();
                        context.finish();
                    }
                })
                .setRightButton("同意", new AgreementDialog.RightListener(){
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        // Any non-empty value under this key suppresses the dialog; "yes" is what
                        // is written.
                        ACache.get(BaseApplication.getContext()).put( "AGREE_AGREE_AGREEMENT","yes");
                    }
                })
                .init()
                .show(context.getSupportFragmentManager());
    }
}
