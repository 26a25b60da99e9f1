// Stand-in for the Hyphenate IM SDK (not runnable here): keeps each user's conversations in memory.
// Sending appends the message to the sender's conversation with its receiver and marks it sent at
// once; a sent message is delivered as a copy (received, unread, with its attributes) into the
// receiver's conversation with the sender. The listeners (on the sending thread) hear of it at once
// when the receiver is the logged-in user, else when the receiver next logs in, as offline messages.
// Test hooks: setSendFailing(true) makes sends fail; reset() forgets everything.
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** Conversations by user, then by the other party. */
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();
    /** Messages delivered to users while they were logged out, told to the listeners at their login. */
    private final Map<String, List<EMMessage>> mOffline = new HashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mSendFailing;

    EMChatManager() {
    }

    /** The conversations of that user (the logged-in user's for the SDK's own calls). */
    private Map<String, EMConversation> conversations(String user) {
        return mConversations.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private Map<String, EMConversation> mine() {
        return conversations(EMClient.getInstance().getCurrentUser());
    }

    public synchronized EMConversation getConversation(String id) {
        return mine().get(id);
    }

    /** Returns the conversation with this id, creating an empty one when asked to. */
    public synchronized EMConversation getConversation(String id, boolean createIfNotExists) {
        return conversation(EMClient.getInstance().getCurrentUser(), id, createIfNotExists);
    }

    private synchronized EMConversation conversation(String user, String id, boolean createIfNotExists) {
        EMConversation conversation = conversations(user).get(id);
        if (conversation == null && createIfNotExists && !TextUtils.isEmpty(id)) {
            conversation = new EMConversation(id);
            conversations(user).put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(mine());
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored; the conversation's messages leave memory either way, while
        // the real SDK deletes them from its local database only when it is true.
        return mine().remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : mine().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : mine().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Stores the message in its sender's conversation (a resent message keeps its place) and sets
     * its status to SUCCESS, or FAIL while sends are made to fail; a sent message is delivered.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) return;
        if (message.getFrom() == null) message.setFrom(EMClient.getInstance().getCurrentUser());
        message.setDirection(EMMessage.Direct.SEND);
        message.setUnread(false);
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMConversation conversation = conversation(message.getFrom(), message.conversationId(), true);
        if (conversation != null) conversation.appendMessage(message);
        message.setStatus(mSendFailing || conversation == null ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS);
        if (message.status() == EMMessage.Status.SUCCESS) deliver(message.received());
    }

    /** Stores a received copy with its receiver and tells the listeners, now or at the receiver's login. */
    private void deliver(EMMessage copy) {
        synchronized (this) {
            EMConversation conversation = conversation(copy.getTo(), copy.getFrom(), true);
            if (conversation == null) return;
            conversation.appendMessage(copy);
            if (!copy.getTo().equals(EMClient.getInstance().getCurrentUser())) {
                mOffline.computeIfAbsent(copy.getTo(), u -> new ArrayList<>()).add(copy);
                return;
            }
        }
        notifyReceived(Collections.singletonList(copy));
    }

    /** Tells the listeners about the messages that reached the user while logged out. */
    void loggedIn(String user) {
        List<EMMessage> list;
        synchronized (this) {
            list = mOffline.remove(user);
        }
        if (list != null) notifyReceived(list);
    }

    /** Removes a message from its conversation and tells the listeners it was recalled. */
    public void recallMessage(EMMessage message) {
        // The real SDK declares HyphenateException here and sends the recall to the server; this
        // one never throws and tells this client's own listeners.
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

    /** Tells the listeners about stored incoming messages (also used by the helpdesk stand-in). */
    void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : mListeners) {
            listener.onMessageReceived(messages);
        }
    }

    // ---- test hooks (not in the real SDK) ----

    /** While true, every send ends with status FAIL (the message is still stored). */
    public void setSendFailing(boolean failing) {
        mSendFailing = failing;
    }

    /** Forgets all users' conversations and listeners and makes sends succeed again. */
    public synchronized void reset() {
        mConversations.clear();
        mOffline.clear();
        mListeners.clear();
        mSendFailing = false;
    }
}
