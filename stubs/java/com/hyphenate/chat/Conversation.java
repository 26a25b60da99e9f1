// Stand-in for the Hyphenate helpdesk (Kefu) SDK (not runnable here): one customer-service
// conversation kept in memory, messages in arrival order with unread flags.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String mId;
    private final List<Message> mMessages = new ArrayList<>();

    Conversation(String id) {
        mId = id;
    }

    public String conversationId() {
        return mId;
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    public synchronized Message getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (Message message : mMessages) {
            if (message.isUnread()) count++;
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (Message message : mMessages) {
            message.setUnread(false);
        }
    }

    /** Adds the message unless it is already here (a resend keeps its place). */
    public synchronized void appendMessage(Message message) {
        if (!mMessages.contains(message)) mMessages.add(message);
    }
}
