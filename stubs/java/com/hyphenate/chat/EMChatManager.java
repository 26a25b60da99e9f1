// Stand-in for the Hyphenate IM SDK (not runnable here): keeps every conversation in memory.
// Sending appends the message to the conversation of its receiver and marks it sent at once.
// Test hooks: simulateIncomingMessage / simulateIncomingText deliver a message from another user
// (unread, listeners told on the calling thread); setSendFailing(true) makes sends fail; reset()
// forgets everything.
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> mConversations = new LinkedHashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mSendFailing;

    EMChatManager() {
    }

    public synchronized EMConversation getConversation(String id) {
        return mConversations.get(id);
    }

    /** Returns the conversation with this id, creating an empty one when asked to. */
    public synchronized EMConversation getConversation(String id, boolean createIfNotExists) {
        EMConversation conversation = mConversations.get(id);
        if (conversation == null && createIfNotExists && !TextUtils.isEmpty(id)) {
            conversation = new EMConversation(id);
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(mConversations);
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return mConversations.remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : mConversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : mConversations.values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Stores the message in its conversation (a resent message keeps its place) and sets its
     * status to SUCCESS, or FAIL while sends are made to fail.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) return;
        if (message.getFrom() == null) message.setFrom(EMClient.getInstance().getCurrentUser());
        message.setDirection(EMMessage.Direct.SEND);
        message.setUnread(false);
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMConversation conversation = getConversation(message.conversationId(), true);
        if (conversation != null) conversation.appendMessage(message);
        message.setStatus(mSendFailing || conversation == null ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS);
    }

    /** Removes a message from its conversation and tells the listeners it was recalled. */
    public void recallMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation != null) conversation.removeMessage(message.getMsgId());
        List<EMMessage> list = Collections.singletonList(message);
        for (EMMessageListener listener : mListeners) {
            listener.onMessageRecalled(list);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    // ---- test hooks (not in the real SDK) ----

    /** Delivers a message from another user: it is marked received and unread, stored, and every listener is told. */
    public void simulateIncomingMessage(EMMessage message) {
        message.setDirection(EMMessage.Direct.RECEIVE);
        message.setUnread(true);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getTo() == null) message.setTo(EMClient.getInstance().getCurrentUser());
        getConversation(message.conversationId(), true).appendMessage(message);
        notifyReceived(message);
    }

    /** Tells the listeners about a stored incoming message (also used by the helpdesk stand-in). */
    void notifyReceived(EMMessage message) {
        List<EMMessage> list = new ArrayList<>();
        list.add(message);
        for (EMMessageListener listener : mListeners) {
            listener.onMessageReceived(list);
        }
    }

    /** Delivers a text message from the given user and returns it. */
    public EMMessage simulateIncomingText(String from, String content) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setFrom(from);
        simulateIncomingMessage(message);
        return message;
    }

    /** While true, every send ends with status FAIL (the message is still stored). */
    public void setSendFailing(boolean failing) {
        mSendFailing = failing;
    }

    /** Forgets all conversations and listeners and makes sends succeed again. */
    public synchronized void reset() {
        mConversations.clear();
        mListeners.clear();
        mSendFailing = false;
    }
}
