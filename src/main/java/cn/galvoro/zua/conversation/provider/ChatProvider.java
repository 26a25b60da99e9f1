/*
 * Builds Conversation entries from the Hyphenate EMClient chat manager. Each SDK conversation is
 * paired with the user profile stored under its id. Unread counts, deletes and read marks are
 * passed straight to the SDK.
 */
package cn.galvoro.zua.conversation.provider;

import cn.galvoro.zua.conversation.bean.ChatConversation;
import cn.galvoro.zua.conversation.bean.Conversation;
import cn.galvoro.zua.library.db.UserProfileManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 聊天数据操作
 */
public class ChatProvider implements IConversationProvider {
    @Override
    public int getAllUnreadCount() {
        // This is the SDK's total across all chat conversations, not a sum over the entries built
        // below.
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    @Override
    public List<Conversation> getAllConversation() {
        Map<String, EMConversation> emConversationList =
                EMClient.getInstance().chatManager().getAllConversations();
        // A null or empty map yields a new empty list, so callers never get null from this
        // provider.
        if (emConversationList == null || emConversationList.size() == 0) {
            return new ArrayList<>();
        }

        List<Conversation> list = new ArrayList<>();
        Set<String> conversationList = emConversationList.keySet();

        // Builds one entry per map key, using the conversation id as the profile lookup key; a
        // missing profile leaves the avatar and nick null. The order of the entries follows the
        // map's key iteration.
        for (String s : conversationList) {
            ChatConversation conversation =
                    new ChatConversation(emConversationList.get(s),
                            UserProfileManager.getInstance().getUserProfile(s));
            list.add(conversation);
        }

        return list;
    }

    @Override
    public boolean deleteConversation(Conversation conversation) {
        // Other Conversation kinds are refused with false before the SDK is called.
        if (conversation == null || !(conversation instanceof ChatConversation)) {
            return false;
        }
        return EMClient.getInstance().chatManager()
                .deleteConversation(conversation.getId(), false);
    }

    @Override
    public boolean markAllMessagesAsRead(Conversation conversation) {
        if (conversation == null) {
            return false;
        }
        // The SDK conversation is found again by id rather than taken from the ChatConversation.
        EMConversation emConversation =
                EMClient.getInstance().chatManager().getConversation(conversation.getId());
        if (emConversation == null) {
            return false;
        }

        emConversation.markAllMessagesAsRead();
        return false;
    }

    @Override
    public void deleteAllConversation() {

    }

    @Override
    public void markAllConversationAsRead() {
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
    }
}
