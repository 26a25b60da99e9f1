/*
 * Shows a list of conversations gathered by ConversationManager. It registers on EventBus once the
 * content view is built, unregisters in onDestroy, and asks SystemPushProvider for its latest
 * conversation at start. Conversation and message events are collapsed into one queued handler
 * message, which reloads the whole list. Paging is off: loadNext always delivers the full list as
 * page 1. Tapping a chat row opens KefuActivity for one fixed id and ChatActivity for any other,
 * while tapping a push row opens SystemMessageActivity.
 */
package cn.galvoro.zua.conversation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BaseListActivity;
import cn.galvoro.zua.activites.SystemMessageActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.conversation.adapter.ConversationAdapter;
import cn.galvoro.zua.conversation.bean.ChatConversation;
import cn.galvoro.zua.conversation.bean.Conversation;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;
import cn.galvoro.zua.event.ConversationEvent;
import cn.galvoro.zua.event.MessageReceivedEvent;
import cn.galvoro.zua.network.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends BaseListActivity {
    private static final int MSG_NEED_REFRESH = 11;
    private ConversationAdapter mConversationAdapter;
    /**
     * Bound to the looper of the thread that builds the activity, so the list update runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_NEED_REFRESH) {
                // Replaces every item with a fresh, index-sorted list from the manager rather than
                // patching single rows.
                mConversationAdapter.setItems(ConversationManager.getInstance().getAllConversation());
            }
        }
    };

    @Override
    protected void initContentView() {
        super.initContentView();
        // Registered here and unregistered in onDestroy. The MAIN thread mode delivers both events
        // on the UI thread.
        EventBus.getDefault().register(this);
        SystemPushProvider.getInstance().getLatestConversation();
    }


    @Override
    protected int getContentView() {
        return R.layout.zua_activity_conversation;
    }

    @Override
    public View getEndView(ViewGroup rootView) {
        return null;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    private void openChat(Conversation conversation) {
        if (conversation instanceof ChatConversation) {
            // Only this exact id opens KefuActivity; every other chat conversation opens a single
            // chat.
            if("d1a17120ba4540e69e2f5fd42385702c".equals(conversation.getId())){
                KefuActivity.startActivity(this);
            }else{
                ChatActivity.startSingleChat(this, conversation.getId());
            }
        }
    }

    private void openPush() {
        startActivity(SystemMessageActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationEvent(ConversationEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceivedEvent(MessageReceivedEvent event) {
        refresh();
    }

    private void refresh() {
        // If a refresh is already queued, further events add nothing. For example, three events
        // arriving before the handler runs cause one reload, not three.
        if (mHandler.hasMessages(MSG_NEED_REFRESH)) return;
        mHandler.sendMessage(Message.obtain(mHandler, MSG_NEED_REFRESH));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mConversationAdapter == null) {
            mConversationAdapter = new ConversationAdapter(this);
            mConversationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Ignores positions outside 0 to getItemSize() - 1, such as -1 for a row that
                    // is no longer bound.
                    if (position < 0 || position > mConversationAdapter.getItemSize() - 1) return;
                    Conversation conversation = mConversationAdapter.getItem(position);
                    if (conversation != null) {
                        switch (conversation.getConversationType()) {
                            // A chat opens the chat and a push opens system messages. Any other
                            // type does nothing.
                            case Conversation.CONVERSATION_CHAT:
                                openChat(conversation);
                                break;
                            case Conversation.CONVERSATION_PUSH:
                                openPush();
                                break;
                        }
                    }
                }
            });
        }
        return mConversationAdapter;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, because the rows come from ConversationManager instead of a
        // network request.
        return null;
    }

    @Override
    public void loadNext(int nextPage) {
        // nextPage is ignored. Page 1 is always reported together with the complete list.
        onLoadSuccess(1, ConversationManager.getInstance().getAllConversation());
    }
}
