/*
 * Shared provider for system messages, shown as one PushConversation titled 系统通知 inside a
 * one-element list. The unread count is held in an AtomicInteger. initConversation zeroes the
 * count and asks a SystemMessagePresenter for the unread count and the latest message.
 * setConversation copies the first bean into the entry and posts a ConversationEvent.
 * updateConversation and markConversationAsRead move the count by one and post a
 * MessageReceivedEvent. The presenter only exists after initConversation, so initConversation must
 * run before getLatestConversation.
 */
package cn.galvoro.zua.conversation.provider;

import cn.galvoro.zua.bean.SystemMessageBean;
import cn.galvoro.zua.conversation.bean.Conversation;
import cn.galvoro.zua.conversation.bean.PushConversation;
import cn.galvoro.zua.event.ConversationEvent;
import cn.galvoro.zua.event.MessageReceivedEvent;
import cn.galvoro.zua.mvp.message.SystemMessagePresenter;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统信息数据操作
 */
public class SystemPushProvider implements IConversationProvider {

    private static final String TAG = LogUtils.makeLogTag(SystemPushProvider.class);

    private static SystemPushProvider sInstance = null;
    /**
     * Created once in init with the push entry as its only element; getAllConversation hands out
     * this same list instance on every call.
     */
    private List<Conversation> mAllConversation;
    private PushConversation mPushConversation;
    private AtomicInteger mUnReadCount = new AtomicInteger(0);
    private SystemMessagePresenter mDelegatePresenter;

    private SystemPushProvider() {
        init();
    }

    public static SystemPushProvider getInstance() {
        if (sInstance == null) {
            synchronized (SystemPushProvider.class) {
                if (sInstance == null) {
                    sInstance = new SystemPushProvider();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        mAllConversation = new ArrayList<>();
        mPushConversation = new PushConversation();
        mPushConversation.setNick("系统通知");
        mAllConversation.add(mPushConversation);
    }

    /**
     * Overwrites the count and posts no event.
     */
    public void setUnReadMsgCount(int unReadMsgCount) {
        mUnReadCount.set(unReadMsgCount);
    }

    @Override
    public int getAllUnreadCount() {
        return mUnReadCount.get();
    }

    @Override
    public List<Conversation> getAllConversation() {
        return mAllConversation;
    }

    @Override
    public boolean deleteConversation(Conversation conversation) {
        return false;
    }

    /**
     * Only zeroes the unread count; the push entry stays in the list.
     */
    @Override
    public void deleteAllConversation() {
        mUnReadCount.set(0);
    }

    @Override
    public boolean markAllMessagesAsRead(Conversation conversation) {
        return false;
    }

    @Override
    public void markAllConversationAsRead() {
        mUnReadCount.set(0);
    }

    public void setConversation(List<SystemMessageBean> beanList) {
        if (beanList == null || beanList.isEmpty()) {
            return;
        }

        // Only index 0 is used; given two beans, the second is ignored.
        mPushConversation.setContent(beanList.get(0).getMessage());
        mPushConversation.setCreateTime(beanList.get(0).getCreateTime());
        EventBus.getDefault().post(new ConversationEvent());
    }

    /**
     * 用于初始化未读消息数和对话
     */
    public void initConversation() {
        mUnReadCount.set(0);
        // Created on the first call and reused by later calls.
        if (mDelegatePresenter == null) {
            mDelegatePresenter = new SystemMessagePresenter();
        }
        mDelegatePresenter.getUnReadMsgCount();
        getLatestConversation();
    }

    /**
     * 获取最新的一条消息记录
     */
    public void getLatestConversation() {
        // Relies on mDelegatePresenter set by initConversation; called before it, this throws
        // NullPointerException.
        mDelegatePresenter.getMessageList(1, 1);
        // Content and time are cleared after the request is issued; setConversation fills them in
        // again.
        mPushConversation.setContent("");
        mPushConversation.setCreateTime("");
    }

    /**
     * 收到新消息的时候，需要更新未读数
     */
    public void updateConversation() {
        // Raises the count by one, so 3 becomes 4, and then notifies listeners.
        mUnReadCount.set((mUnReadCount.get()+1));
        EventBus.getDefault().post(new MessageReceivedEvent());
    }

    /**
     * 已读了一条消息，同时更新UI
     */
    public void markConversationAsRead() {
        // The count never goes below zero: at 0 nothing changes and no event is posted, while 2
        // becomes 1.
        if (mUnReadCount.get() == 0) {
            return;
        }
        mUnReadCount.set((mUnReadCount.get()-1));
        EventBus.getDefault().post(new MessageReceivedEvent());
    }
}
