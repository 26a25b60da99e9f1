/*
 * Lets the user write an appeal text and send it through AppealPresenter. The title bar's subtitle
 * acts as the submit button. Empty text is refused with a toast; otherwise a progress dialog shows
 * while the request runs. On success the server message is toasted and the screen closes; on
 * failure the message is toasted and the screen stays open for another try.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.body.AppealBody;
import cn.galvoro.zua.mvp.evaluation.AppealPresenter;
import cn.galvoro.zua.mvp.evaluation.AppealView;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;

/**
 * 差评申诉界面
 */

public class BadCommentsAppealActivity extends MvpActivity<AppealPresenter> implements AppealView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.comment)
    EditText mComment;

    public static void startActivity(Context context) {
        // Starts the screen with a plain intent that carries no extras.
        context.startActivity(new Intent(context, BadCommentsAppealActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_bad_comments_appeal);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected AppealPresenter createPresenter() {
        return new AppealPresenter(this);
    }

    private void initViews() {
        mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener() {
            @Override
            public void onNavigationSubtitleClickListener(View v) {
                String content = mComment.getText().toString();
                // Only emptiness is checked, so text made only of spaces is still sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(R.string.appeal_content_not_null);
                    return;
                }
                showProgressDialog();
                // The progress dialog shown above is hidden in both result callbacks below.
                mvpPresenter.appeal(new AppealBody(content));
            }
        });
    }

    @Override
    public void onAppealSuccess(String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
        finish();
    }

    @Override
    public void onAppealFailure(int code, String msg) {
        // The screen stays open and the text is kept, so the user can send again.
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }
}
