/*
 * Defines the operations each conversation source provides: unread totals, listing, deleting and
 * marking entries as read. TYPE_PUSH and TYPE_CHAT are string type names.
 */
package cn.galvoro.zua.conversation.provider;

import cn.galvoro.zua.conversation.bean.Conversation;

import java.util.List;

public interface IConversationProvider {

    String TYPE_PUSH = "push";
    String TYPE_CHAT = "chat";

    int getAllUnreadCount();

    List<Conversation> getAllConversation();

    boolean deleteConversation(Conversation conversation);

    void deleteAllConversation();

    boolean markAllMessagesAsRead(Conversation conversation);

    void markAllConversationAsRead();
}
