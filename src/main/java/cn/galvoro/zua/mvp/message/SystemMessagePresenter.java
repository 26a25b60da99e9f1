/*
 * Loads pages of system messages, refreshes the unread count and marks messages read, keeping
 * SystemPushProvider's singleton state in step with the server. The first page of messages is
 * written into SystemPushProvider before the view is consulted. The unread count update is
 * followed by a MessageReceivedEvent on the default EventBus. These side effects therefore happen
 * even with no view attached.
 */
package cn.galvoro.zua.mvp.message;

import android.util.Log;

import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.SystemMessageBean;
import cn.galvoro.zua.bean.UserInfoBean;
import cn.galvoro.zua.body.MarkedReadBody;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;
import cn.galvoro.zua.event.MessageReceivedEvent;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取系统消息列表
 */
public class SystemMessagePresenter extends ZuaBasePresenter<SystemMessageView> {
    /**
     * Attaches a null view; getUnReadMsgCount and the page-1 provider update in getMessageList
     * touch no view.
     */
    public SystemMessagePresenter() {
        super.attachView(null);
    }

    public SystemMessagePresenter(SystemMessageView systemMessageView) {
        super(systemMessageView);
    }

    public void getMessageList(final int page, int pageSize) {
        addSubscription(apiStores.getMessageList(page, pageSize), new ApiCallback<JsonModel<PageModel<SystemMessageBean>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<PageModel<SystemMessageBean>> pageModelJsonModel) {
                // Only page 1 replaces the provider's conversation data. This runs before the
                // isDestroy() check, so it happens even after the view detaches. A later page, for
                // example page 2, only reaches the view.
                if (page == 1 && pageModelJsonModel.getData() != null) {
                    SystemPushProvider.getInstance().setConversation(pageModelJsonModel.getData().getAllResult());
                }
                if (isDestroy()) return;
                // A response without data produces no view callback.
                if (pageModelJsonModel.getData() != null) {
                    mvpView.onLoadSuccess(page, pageModelJsonModel.getData().getAllResult());
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (isDestroy()) return;
                mvpView.onLoadFailure(page, code, msg);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    public void getUnReadMsgCount() {
        addSubscription(apiStores.notifyUserInfo(), new ApiCallback<JsonModel<UserInfoBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<UserInfoBean> userInfoBeanJsonModel) {
                // A missing response or missing data leaves the provider's count unchanged and
                // posts no event.
                if (userInfoBeanJsonModel == null || userInfoBeanJsonModel.getData() == null) return;
                SystemPushProvider.getInstance().setUnReadMsgCount(userInfoBeanJsonModel.getData().getMessage());
                // Posted after the count is stored, so subscribers reading SystemPushProvider on
                // this event see the new value.
                EventBus.getDefault().post(new MessageReceivedEvent());

            }

            // Failures are ignored, so the previously stored unread count stays.
            @Override
            public void onWrong(int code, String msg) {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * 标记已读
     */
    public void markedRead(int messageId) {
        MarkedReadBody markedReadBody = new MarkedReadBody(messageId);
        Log.d("Beni", "markedRead: " + ZuaUser.getInstance().getUserBean());
        addSubscription(apiStores.markedRead(markedReadBody), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel jsonModel) {
                mvpView.markedReadSuccess();
            }

            @Override
            public void onWrong(int code, String msg) {
                mvpView.markedReadFail();
            }

            @Override
            public void onEnd() {

            }
        });

    }
}
