/*
 * Implements IConversationProvider with fixed results: zero unread, false from delete and mark
 * calls, and no action from the void methods.
 */
package cn.galvoro.zua.conversation.provider;

import cn.galvoro.zua.conversation.bean.Conversation;

import java.util.List;

public class KefuProvider implements IConversationProvider {

    @Override
    public int getAllUnreadCount() {
        return 0;
    }

    @Override
    public List<Conversation> getAllConversation() {
        // Unlike ChatProvider, this returns null rather than an empty list, so callers must check
        // for null.
        return null;
    }

    @Override
    public boolean deleteConversation(Conversation conversation) {
        return false;
    }

    @Override
    public void deleteAllConversation() {

    }

    @Override
    public boolean markAllMessagesAsRead(Conversation conversation) {
        return false;
    }

    @Override
    public void markAllConversationAsRead() {

    }
}
