/*
 * Marks one system message as read behind a loading screen. The launcher stores the message in the
 * intent, initContentView reads it back, and load asks MarkAsReadPresenter to mark its id. The
 * presenter's success or failure callback then ends the loading state. When no message is present,
 * no mark-as-read request is made.
 */
package cn.galvoro.zua.conversation;

import android.content.Context;
import android.content.Intent;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.LoadingActivity;
import cn.galvoro.zua.bean.SystemMessageBean;
import cn.galvoro.zua.mvp.message.MarkAsReadPresenter;
import cn.galvoro.zua.mvp.message.MarkAsReadView;

public class PushRedirectActivity extends LoadingActivity<MarkAsReadPresenter> implements MarkAsReadView {

    private static final String EXTRA_DATA = "data";

    private SystemMessageBean mSystemMessageBean;


    /**
     * The bean is read back with getParcelableExtra under the same key.
     */
    public static void startActivity(Context ctx, SystemMessageBean bean) {
        Intent intent = new Intent(ctx, PushRedirectActivity.class);
        intent.putExtra(EXTRA_DATA, bean);
        ctx.startActivity(intent);
    }

    /**
     * Relies on initContentView having already set mSystemMessageBean.
     */
    @Override
    protected void load() {
        if (mSystemMessageBean != null) {
            mvpPresenter.markAsRead(mSystemMessageBean.getId());
        }
    }

    @Override
    protected void initContentView() {
        mSystemMessageBean = getIntent().getParcelableExtra(EXTRA_DATA);
    }

    @Override
    protected MarkAsReadPresenter createPresenter() {
        return new MarkAsReadPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_push_redirect;
    }

    @Override
    public void onMarkAsReadSuccess() {
        // Loading ends on success; a failure shows the loading view's failure state.
        onLoadingSuccess();
        if (mSystemMessageBean != null) {

        }
    }

    /**
     * Passes the code and message unchanged to the loading view's failure state.
     */
    @Override
    public void onMarkAsReadFailure(int code, String message) {
        onLoadingFailure(code, message);
    }
}
