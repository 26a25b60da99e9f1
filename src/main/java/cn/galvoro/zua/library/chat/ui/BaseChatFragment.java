package cn.galvoro.zua.library.chat.ui;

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
import cn.galvoro.zua.library.chat.widget.ChatMessageList;
import cn.galvoro.zua.library.chat.widget.VoiceRecorderView;
import cn.galvoro.zua.library.chat.widget.chatrow.CustomChatRowProvider;
import cn.galvoro.zua.library.chat.widget.input.ChatExtendMenu;
import cn.galvoro.zua.library.chat.widget.input.ChatInputMenu;
import cn.galvoro.zua.library.chat.widget.input.ChatPrimaryMenuBase;
import cn.galvoro.zua.library.chat.widget.input.MenuItem;
import cn.galvoro.zua.library.db.UserProfileManager;
import cn.galvoro.zua.library.db.dao.User;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.util.List;

/**
 * A one-to-one IM chat: the message list, the input menu (text, emoji, voice) and the extend menu
 * items 1 take photo, 2 gallery, 3 location. The subclass supplies the views, the title and a
 * ChatFragmentHelper; location picking is the subclass's, which must return the result with
 * request code 4 and the extras latitude, longitude and address.
 */
public abstract class BaseChatFragment extends Fragment {
    public static final int CHAT_TYPE_SINGLE = 1;
    protected static final int ITEM_TAKE_PICTURE = 1;
    protected static final int ITEM_PICTURE = 2;
    protected static final int ITEM_LOCATION = 3;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_MAP = 4;

    protected int mChatType;
    protected String mToChatUsername;
    protected ChatMessageList mMessageList;
    protected ChatInputMenu mInputMenu;
    protected VoiceRecorderView mVoiceRecorderView;
    protected ChatFragmentHelper mChatFragmentHelper;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            boolean mine = false;
            for (EMMessage message : messages) {
                if (mToChatUsername != null && mToChatUsername.equals(message.conversationId())) mine = true;
            }
            if (mine) runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mMessageList == null) return;
                    // The chat is on screen, so its messages count as read.
                    if (isResumed()) markConversationRead();
                    mMessageList.refreshSelectLast();
                }
            });
        }

        @Override
        public void onMessageRecalled(final List<EMMessage> messages) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mChatFragmentHelper != null) mChatFragmentHelper.onMessageRecalled(messages);
                    if (mMessageList != null) mMessageList.refresh();
                }
            });
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        mChatType = getChatType(arguments);
        mToChatUsername = getChatUserName(arguments);
        mChatFragmentHelper = getChatFragmentHelper();
        initTitleBar(view);
        mMessageList = getChatMessageList(view);
        mInputMenu = getChatInputMenu(view);
        mVoiceRecorderView = getVoiceRecorderView(view);
        if (TextUtils.isEmpty(mToChatUsername)) {
            // Nobody to chat with.
            requireActivity().finish();
            return;
        }
        setTitle(getDisplayName(mToChatUsername));
        initInputMenu();

        // The conversation itself is made by the first message sent or received, so an opened but
        // empty chat adds no row to the inbox.
        markConversationRead();
        mMessageList.init(mToChatUsername,
                mChatFragmentHelper == null ? null : mChatFragmentHelper.onSetCustomChatRowProvider());
        mMessageList.getSwipeRefreshLayout().setColorSchemeResources(getColorSchemeResources());
        mMessageList.setItemClickListener(new ChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                if (mChatFragmentHelper != null && mChatFragmentHelper.onMessageBubbleClick(message)) return true;
                if (message.getBody() instanceof EMVoiceMessageBody) {
                    VoiceRecorderView.playVoice(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
                    return true;
                }
                return false;
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (mChatFragmentHelper != null) mChatFragmentHelper.onMessageBubbleLongClick(message);
            }

            @Override
            public void onResendClick(EMMessage message) {
                if (mChatFragmentHelper != null) mChatFragmentHelper.onMessageResendClick(message);
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (mChatFragmentHelper != null) mChatFragmentHelper.onAvatarClick(username);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (mChatFragmentHelper != null) mChatFragmentHelper.onAvatarLongClick(username);
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    private void initInputMenu() {
        ChatPrimaryMenuBase primaryMenu = getChatPrimaryMenu();
        if (primaryMenu != null) mInputMenu.setCustomPrimaryMenu(primaryMenu);
        List<MenuItem> items = getDefaultMenuItem();
        if (items != null) {
            ChatExtendMenu.ChatExtendMenuItemClickListener listener = new ChatExtendMenu.ChatExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View view) {
                    onExtendMenuItemClick(itemId, view);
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
                if (mVoiceRecorderView == null) return false;
                return mVoiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.VoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String path, int seconds) {
                        sendVoiceMessage(path, seconds);
                    }
                });
            }
        });
    }

    private void onExtendMenuItemClick(int itemId, View view) {
        if (mChatFragmentHelper != null && mChatFragmentHelper.onExtendMenuItemClick(itemId, view)) return;
        switch (itemId) {
            case ITEM_TAKE_PICTURE:
                selectPicFromCamera();
                break;
            case ITEM_PICTURE:
                selectPicFromLocal();
                break;
            case ITEM_LOCATION:
                selectLocation();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMessageList != null && mToChatUsername != null) {
            markConversationRead();
            mMessageList.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        super.onDestroyView();
    }

    private void markConversationRead() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mToChatUsername);
        if (conversation != null) conversation.markAllMessagesAsRead();
    }

    private String getDisplayName(String username) {
        User user = UserProfileManager.getInstance().getUserProfile(username);
        return user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public boolean isSingleChat() {
        return mChatType == CHAT_TYPE_SINGLE;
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
        if (TextUtils.isEmpty(content)) return;
        sendMessage(EMMessage.createTxtSendMessage(content, mToChatUsername));
    }

    protected void sendLocationMessage(double latitude, double longitude, String address) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, address, mToChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, mToChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, mToChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) return;
        if (mChatFragmentHelper != null) mChatFragmentHelper.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (mMessageList != null) mMessageList.refreshSelectLast();
    }

    /** Sends a failed message again; it keeps its place in the list. */
    public void resendMessage(EMMessage message) {
        if (message == null) return;
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (mMessageList != null) mMessageList.refresh();
    }

    // ---- attachments ----

    protected void selectPicFromCamera() {
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(intent, REQUEST_CODE_LOCAL);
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
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
            // no camera or gallery app
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQUEST_CODE_MAP:
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) sendLocationMessage(latitude, longitude, address);
                break;
            case REQUEST_CODE_CAMERA:
                Bundle extras = data.getExtras();
                Object picture = extras == null ? null : extras.get("data");
                if (picture instanceof Bitmap) {
                    String path = CommonUtils.saveBitmap(requireContext(), (Bitmap) picture);
                    if (path != null) sendImageMessage(path);
                }
                break;
            case REQUEST_CODE_LOCAL:
                String path = CommonUtils.copyToCache(requireContext(), data.getData());
                if (path != null) sendImageMessage(path);
                break;
        }
    }

    // ---- supplied by the subclass ----

    /** 1 for a one-to-one chat. */
    protected abstract int getChatType(Bundle arguments);

    /** The IM user name of the other party. */
    protected abstract String getChatUserName(Bundle arguments);

    /** The input row put in the input menu. */
    protected abstract ChatPrimaryMenuBase getChatPrimaryMenu();

    protected abstract VoiceRecorderView getVoiceRecorderView(View rootView);

    protected abstract ChatMessageList getChatMessageList(View rootView);

    protected abstract ChatInputMenu getChatInputMenu(View rootView);

    protected abstract void initTitleBar(View rootView);

    /** Called with the other party's nick (or user name). */
    protected abstract void setTitle(String title);

    protected abstract ChatFragmentHelper getChatFragmentHelper();

    /** Colors of the pull-to-load-more spinner. */
    protected abstract int[] getColorSchemeResources();

    protected abstract int getContentView();

    /** The extend menu items; ids 1, 2 and 3 are handled here, others go to the helper. */
    protected abstract List<MenuItem> getDefaultMenuItem();

    /** Hooks of the chat screen. */
    public interface ChatFragmentHelper {
        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        void onEnterToChatDetails();

        /** Custom rows for some messages, or null. */
        CustomChatRowProvider onSetCustomChatRowProvider();

        /** True when the click was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        void onMessageRecalled(List<EMMessage> messages);

        /** Called for each outgoing message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onMessageResendClick(EMMessage message);

        /** True when the item click was handled; otherwise items 1-3 get their default action. */
        boolean onExtendMenuItemClick(int itemId, View view);
    }
}
