/*
 * Shows a paged list of system messages and opens the screen that each message points to. Each
 * page is requested through loadNext, which asks the presenter for the list. A tap on an unread
 * row shows progress, remembers the row in mBean and asks the presenter to mark it read. The
 * presenter then answers with markedReadSuccess or markedReadFail. On success the row is flagged
 * read locally, skip navigates to its target, and the unread count is fetched again. Rows that are
 * already read go straight to skip.
 */
package cn.galvoro.zua.activites;

import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.SystemMessageAdapter;
import cn.galvoro.zua.bean.SystemMessageBean;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;
import cn.galvoro.zua.mvp.message.SystemMessagePresenter;
import cn.galvoro.zua.mvp.message.SystemMessageView;
import cn.galvoro.zua.utils.ToastUtils;

public class SystemMessageActivity extends BaseListActivity<SystemMessagePresenter> implements
        SystemMessageView {

    private SystemMessageAdapter mAdapter;
    private SystemMessageBean mBean;

    @Override
    protected void initArguments() {
        super.initArguments();
        // Each time this screen starts, it deletes all conversations held by SystemPushProvider.
        SystemPushProvider.getInstance().deleteAllConversation();
    }

    @Override
    protected SystemMessagePresenter createPresenter() {
        return new SystemMessagePresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_system_message;
    }

    @Override
    public BaseAdapter getAdapter() {
        // The adapter is built once, on the first call, and later calls return the same instance
        // with its listeners already attached.
        if (mAdapter == null) {
            mAdapter = new SystemMessageAdapter();
            final BaseAdapter.OnItemClickListener onItemClick = new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    SystemMessageBean bean = mAdapter.getItem(position);
                    // Rows with no bean are ignored.
                    if (bean != null) {
                        if (bean.isRead()) {
                            skip(bean);
                        } else {
                            showProgressDialog();
                            // mBean carries the tapped row to markedReadSuccess, and a later tap
                            // before the callback arrives replaces it.
                            mBean = bean;
                            mvpPresenter.markedRead(bean.getId());
                        }
                    }
                }
            };
            mAdapter.setOnItemClickListener(onItemClick);
            // The row's detail link opens the message as a tap on the row does.
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View v, int position) {
                    onItemClick.onItemClick(v, position);
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        mvpPresenter.getMessageList(page, getPageSize());
    }


    @Override
    public void markedReadSuccess() {
        hideProgressDialog();
        // Without a pending row, nothing is marked or opened, but the unread count is still
        // refreshed below.
        if (mBean != null) {
            mBean.setRead(true);
            mAdapter.setRead(mBean);
            skip(mBean);
        }
        mvpPresenter.getUnReadMsgCount();
    }

    @Override
    public void markedReadFail() {
        // On failure mBean stays set and the row stays unread, so tapping it again repeats the
        // request.
        hideProgressDialog();
        ToastUtils.showToast("加载失败,请重试~");
    }

    private void skip(SystemMessageBean bean) {
        // A message type that matches no case opens nothing.
        switch (bean.getType()) {
        case SystemMessageBean.Type.TYPE_DETAIL:
            MessageDetailActivity.startActivity(this, bean);
            break;
        case SystemMessageBean.Type.TYPE_CONTRACT:
            // Contract messages are routed by the logged-in user's role: "2" opens the tenant list
            // and "3" the building list. Other roles, or no login, open nothing.
            if (ZuaUser.getInstance().isLogin()) {
                if (ZuaUser.getInstance().getUserBean().getRoleType().equals("2")) {
                    TenantLookingDetailedListActivity.startActivity(this, bean.getMessageId(), TenantLookingDetailedListActivity.TYPE_BY_CONTRACT);
                } else if (ZuaUser.getInstance().getUserBean().getRoleType().equals("3")) {
                    BuildingLookingDetailedListActivity.startActivity(this, bean.getMessageId(), BuildingLookingDetailedListActivity.TYPE_BY_CONTRACT);
                }
            }
            break;
        case SystemMessageBean.Type.TYPE_ORDER:
            // Order messages are routed by the message's own role number instead of the user's.
            // For example, roleType 2 opens TenantLookingDetailedListActivity with TYPE_BY_HOUSE,
            // and any value other than 1, 2 or 3 does nothing.
            if (bean.getRoleType() == 1) {//房源
                LookingDetailedListActivity.startActivity(getContext(), bean.getMessageId());
            } else if (bean.getRoleType() == 2) {//租客
                TenantLookingDetailedListActivity.startActivity(this, bean.getMessageId(), TenantLookingDetailedListActivity.TYPE_BY_HOUSE);
            } else if (bean.getRoleType() == 3) {//楼盘
                BuildingLookingDetailedListActivity.startActivity(getContext(), bean.getMessageId(), BuildingLookingDetailedListActivity.TYPE_BY_HOUSE);
            }

            break;
        case SystemMessageBean.Type.TYPE_COUNSELOR:
            // Counselor messages open that counselor's details using the message id.
            CounselorDetailsActivity.startActivity(getContext(), bean.getMessageId());
            break;
        }
    }
}
