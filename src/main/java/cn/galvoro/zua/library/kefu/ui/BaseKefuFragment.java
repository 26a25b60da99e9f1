/*
 * The subclass supplies views, ids and identity info through the abstract methods, and
 * onViewCreated calls them in a fixed order. initArguments and initContentView run first, then the
 * view getters, then getChatTargetId; the activity finishes if that id is empty. Text, voice,
 * photo, gallery and location messages all go through sendMessage, which attaches the visitor,
 * agent and queue info and refreshes the list. A ChatClient message listener is registered at the
 * end of onViewCreated and removed in onDestroyView. It refreshes the list on the main thread only
 * for batches that touch this conversation. The conversation is marked read on view creation, on
 * resume, and when messages arrive while the fragment is resumed.
 */
package cn.galvoro.zua.library.kefu.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.galvoro.zua.library.chat.utils.CommonUtils;
import cn.galvoro.zua.library.chat.widget.VoiceRecorderView;
import cn.galvoro.zua.library.chat.widget.input.ChatExtendMenu;
import cn.galvoro.zua.library.chat.widget.input.ChatInputMenu;
import cn.galvoro.zua.library.chat.widget.input.ChatPrimaryMenuBase;
import cn.galvoro.zua.library.chat.widget.input.MenuItem;
import cn.galvoro.zua.library.kefu.provider.CustomChatRowProvider;
import cn.galvoro.zua.library.kefu.widget.MessageList;
import cn.galvoro.zua.library.kefu.widget.input.KefuChatInputMenu;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.List;

/**
 * The customer-service chat: the message list, the input menu (text, emoji, voice) and the extend
 * menu items 1 take photo, 2 gallery, 3 location. Outgoing messages carry the visitor, agent and
 * queue info the subclass gives. Location picking is the subclass's, which must return the result
 * with request code 4 and the extras latitude, longitude and address.
 */
public abstract class BaseKefuFragment extends Fragment {
    protected static final int ITEM_TAKE_PICTURE = 1;
    protected static final int ITEM_PICTURE = 2;
    protected static final int ITEM_LOCATION = 3;
    /**
     * Request codes matched in onActivityResult. REQUEST_CODE_MAP is never started here; the
     * subclass's location picker must use it for its result to be sent.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_MAP = 4;

    protected String mChatTargetId;
    protected MessageList mMessageList;
    protected KefuChatInputMenu mInputMenu;
    protected VoiceRecorderView mVoiceRecorderView;
    /**
     * Optional hooks, checked for null at each use. Without a helper, bubble clicks report
     * unhandled, no custom rows are used, and extend items take their default actions.
     */
    private ChatFragmentHelper mChatFragmentHelper;
    /**
     * Used by the message listener when onMessage is called off the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final ChatManager.MessageListener mMessageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messages) {
            boolean mine = false;
            for (Message message : messages) {
                // A batch counts if any message's conversation id equals the service id. While
                // mChatTargetId is still null, every batch is ignored.
                if (mChatTargetId != null && mChatTargetId.equals(message.conversationId())) mine = true;
            }
            if (!mine) return;
            Runnable refresh = new Runnable() {
                @Override
                public void run() {
                    if (mMessageList == null) return;
                    // Messages are marked read only while the screen is resumed. Those that arrive
                    // in the background stay unread until onResume marks them.
                    if (isResumed()) markConversationRead();
                    mMessageList.refreshSelectLast();
                }
            };
            // Runs inline when already on the main thread, so the refresh is not delayed by a
            // post.
            if (Looper.myLooper() == Looper.getMainLooper()) refresh.run();
            else mHandler.post(refresh);
        }
    };

    /**
     * Must be set before onViewCreated for its custom row provider to reach the message list. The
     * click hooks read the field at each click, so for them it may be set later.
     */
    public void setChatFragmentHelper(ChatFragmentHelper helper) {
        mChatFragmentHelper = helper;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The getters run after initArguments, so getTitle and getChatTargetId can depend on the
        // fragment arguments.
        initArguments();
        initContentView(view);
        mMessageList = getMessageList(view);
        mInputMenu = getChatInputMenu(view);
        mVoiceRecorderView = getVoiceRecorderView(view);
        updateTitle(getTitle());
        mChatTargetId = getChatTargetId();
        // With no service id there is no conversation to show. The activity is finished and the
        // rest of setup, including listener registration, is skipped.
        if (TextUtils.isEmpty(mChatTargetId)) {
            requireActivity().finish();
            return;
        }
        initInputMenu(view);

        markConversationRead();
        // The provider is read only once, here. The list's row-type count depends on it, so
        // setting a helper after this point does not change the rows.
        mMessageList.init(mChatTargetId, getPageSize(),
                mChatFragmentHelper == null ? null : mChatFragmentHelper.onSetCustomChatRowProvider());
        mMessageList.getSwipeRefreshLayout().setColorSchemeResources(getColorSchemeResources());
        mMessageList.setItemClickListener(new MessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(Message message) {
                return mChatFragmentHelper != null && mChatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(Message message) {
                if (mChatFragmentHelper != null) mChatFragmentHelper.onMessageBubbleLongClick(message);
            }

            @Override
            public void onResendClick(Message message) {
                if (mChatFragmentHelper != null) mChatFragmentHelper.onMessageResendClick(message);
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (mChatFragmentHelper != null) mChatFragmentHelper.onAvatarClick(username);
            }
        });
        // The in-process service has no queue, so nobody waits ahead of the visitor.
        updateWaitCount(0);
        // Registered last, after the list exists, so the listener's refresh always has a list to
        // update.
        ChatClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    private void initInputMenu(View view) {
        // A null primary menu keeps the input menu's own one, and null items register no extend
        // items. One listener serves every item and routes by item id. Menu and items are handed
        // over before init() is called.
        ChatPrimaryMenuBase primaryMenu = getChatPrimaryMenu(view);
        if (primaryMenu != null) mInputMenu.setCustomPrimaryMenu(primaryMenu);
        List<MenuItem> items = getAllMenuItem();
        if (items != null) {
            ChatExtendMenu.ChatExtendMenuItemClickListener listener = new ChatExtendMenu.ChatExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View itemView) {
                    onExtendMenuItemClick(itemId, itemView);
                }
            };
            for (MenuItem item : items) {
                mInputMenu.registerExtendMenuItem(item.getName(), item.getDrawable(), item.getId(), listener);
            }
        }
        mInputMenu.init();
        mInputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Without a recorder view the touch is reported as not consumed, and no voice can
                // be sent.
                if (mVoiceRecorderView == null) return false;
                return mVoiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.VoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String path, int seconds) {
                        // The recording's file path and length in seconds become a voice message
                        // sent through sendMessage, like every other kind.
                        sendMessage(Message.createVoiceSendMessage(path, seconds, mChatTargetId));
                    }
                });
            }
        });
    }

    private void onExtendMenuItemClick(int itemId, View view) {
        // The helper is asked first, and a true return skips the default action. Ids other than 1
        // to 3 fall through the switch with no effect.
        if (mChatFragmentHelper != null && mChatFragmentHelper.onExtendMenuItemClick(itemId, view)) return;
        switch (itemId) {
            case ITEM_TAKE_PICTURE:
                // With no output extra, the camera app returns only a small thumbnail bitmap in
                // the "data" extra, which onActivityResult reads.
                startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
                break;
            case ITEM_PICTURE:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startForResult(intent, REQUEST_CODE_LOCAL);
                break;
            case ITEM_LOCATION:
                selectLocation();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until onViewCreated has set both. A resume picks up and marks read any messages
        // that arrived while paused.
        if (mMessageList != null && mChatTargetId != null) {
            markConversationRead();
            mMessageList.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // The anonymous listener holds this fragment, so it is removed here to stop refreshes of a
        // destroyed view.
        ChatClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        super.onDestroyView();
    }

    private void markConversationRead() {
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(mChatTargetId);
        if (conversation != null) conversation.markAllMessagesAsRead();
    }

    /** Back closes the input panel if it is open, otherwise the screen. */
    public void onBackPressed() {
        if (mInputMenu == null || mInputMenu.onBackPressed()) {
            Activity activity = getActivity();
            if (activity != null) activity.finish();
        }
    }

    // ---- sending ----

    protected void sendTextMessage(String content) {
        // Null or empty text is dropped; whitespace-only text is still sent.
        if (TextUtils.isEmpty(content)) return;
        sendMessage(Message.createTxtSendMessage(content, mChatTargetId));
    }

    protected void sendMessage(Message message) {
        if (message == null) return;
        // Every message kind passes through here, so each carries the identity info. A null from
        // the subclass is handed to addContent as is.
        VisitorInfo visitorInfo = getVisitorInfo();
        AgentIdentityInfo agentInfo = getAgentIdentityInfo();
        QueueIdentityInfo queueInfo = getQueueIdentityInfo();
        message.addContent(visitorInfo);
        message.addContent(agentInfo);
        message.addContent(queueInfo);
        ChatClient.getInstance().chatManager().sendMessage(message);
        // After the send is queued, the list is re-read and scrolled to the last row, which shows
        // the new message.
        if (mMessageList != null) mMessageList.refreshSelectLast();
    }

    /**
     * Only closes the input panel: the subclass opens its own location picker, which must answer
     * request code 4.
     */
    protected void selectLocation() {
        if (mInputMenu != null) mInputMenu.hideExtendMenuContainer();
    }

    private void startForResult(Intent intent, int requestCode) {
        if (mInputMenu != null) mInputMenu.hideExtendMenuContainer();
        // When no app handles the intent, the click only closes the panel.
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
            // no camera or gallery app
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data is ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQUEST_CODE_MAP:
                // Missing coordinates default to 0, 0. Only the address decides whether a location
                // is sent, so a result without an address is dropped.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    sendMessage(Message.createLocationSendMessage(latitude, longitude, address, mChatTargetId));
                }
                break;
            case REQUEST_CODE_CAMERA:
                Bundle extras = data.getExtras();
                Object picture = extras == null ? null : extras.get("data");
                if (picture instanceof Bitmap) {
                    // The thumbnail is written to a file because image messages are built from a
                    // path; a null path sends nothing.
                    String path = CommonUtils.saveBitmap(requireContext(), (Bitmap) picture);
                    if (path != null) sendMessage(Message.createImageSendMessage(path, false, mChatTargetId));
                }
                break;
            case REQUEST_CODE_LOCAL:
                // The gallery returns a content Uri, which is copied into a local file for the
                // same reason; a failed copy sends nothing.
                String path = CommonUtils.copyToCache(requireContext(), data.getData());
                if (path != null) sendMessage(Message.createImageSendMessage(path, false, mChatTargetId));
                break;
        }
    }

    // ---- supplied by the subclass ----

    /** Reads the fragment arguments; runs first. */
    protected abstract void initArguments();

    /** Finds the screen's own views (title bar ...); runs after initArguments. */
    protected abstract void initContentView(View content);

    /**
     * May return null for no extend items.
     */
    protected abstract List<MenuItem> getAllMenuItem();

    protected abstract MessageList getMessageList(View content);

    protected abstract KefuChatInputMenu getChatInputMenu(View content);

    /**
     * May return null to keep the input menu's default primary menu.
     */
    protected abstract ChatPrimaryMenuBase getChatPrimaryMenu(View content);

    /**
     * May return null, which disables voice sending.
     */
    protected abstract VoiceRecorderView getVoiceRecorderView(View content);

    protected abstract void updateTitle(CharSequence title);

    protected abstract CharSequence getTitle();

    /** How many visitors wait ahead in the service queue. */
    protected abstract void updateWaitCount(int count);

    /** The service id (IM user name of the service). */
    protected abstract String getChatTargetId();

    protected abstract AgentIdentityInfo getAgentIdentityInfo();

    protected abstract QueueIdentityInfo getQueueIdentityInfo();

    protected abstract VisitorInfo getVisitorInfo();

    /** Messages per page of history. */
    protected abstract int getPageSize();

    /** Colors of the pull-to-load-more spinner. */
    protected abstract int[] getColorSchemeResources();

    /**
     * Layout resource inflated in onCreateView; it must contain the views the getters look up.
     */
    protected abstract int getContentView();

    /** Hooks of the customer-service screen. */
    public interface ChatFragmentHelper {
        void onAvatarClick(String username);

        void onMessageBubbleLongClick(Message message);

        /** True when the click was handled. */
        boolean onMessageBubbleClick(Message message);

        void onMessageResendClick(Message message);

        /** Custom rows for some messages, or null. */
        CustomChatRowProvider onSetCustomChatRowProvider();

        /** True when the item click was handled; otherwise items 1-3 get their default action. */
        boolean onExtendMenuItemClick(int itemId, View view);
    }
}
