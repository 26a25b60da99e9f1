// Stand-in for the Hyphenate IM SDK (not runnable here): one conversation kept in memory, its
// messages in arrival order and their unread flags.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String mId;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String id) {
        mId = id;
    }

    public String conversationId() {
        return mId;
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : mMessages) {
            if (message.isUnread()) count++;
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : mMessages) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        for (EMMessage message : mMessages) {
            if (message.getMsgId().equals(msgId)) message.setUnread(false);
        }
    }

    /** Adds the message unless it is already here (a resend keeps its place). */
    public synchronized void appendMessage(EMMessage message) {
        if (!mMessages.contains(message)) mMessages.add(message);
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            if (mMessages.get(i).getMsgId().equals(msgId)) mMessages.remove(i);
        }
    }
}
