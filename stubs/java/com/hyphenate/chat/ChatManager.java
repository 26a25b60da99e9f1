// Stand-in for the Hyphenate helpdesk (Kefu) SDK (not runnable here): keeps customer-service
// conversations in memory. Sending appends the message and marks it sent at once. As in the real
// SDK, which runs on top of IM, each message also shows in the IM conversation of the same id
// (EMClient), so the inbox lists the service and counts its unread replies.
// Test hooks: simulateIncomingText delivers an agent's message (unread, listeners told on the
// calling thread); setSendFailing(true) makes sends fail; reset().
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);
    }

    private final Map<String, Conversation> mConversations = new LinkedHashMap<>();
    private final List<MessageListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mSendFailing;

    ChatManager() {
    }

    /** The conversation with this service id, created empty on first use; null for an empty id. */
    public synchronized Conversation getConversation(String id) {
        if (TextUtils.isEmpty(id)) return null;
        Conversation conversation = mConversations.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, Conversation> getAllConversations() {
        return new LinkedHashMap<>(mConversations);
    }

    /** Stores the message (a resend keeps its place) and sets SUCCESS, or FAIL while sends fail. */
    public void sendMessage(Message message) {
        if (message == null) return;
        message.setDirection(Message.Direct.SEND);
        message.setUnread(false);
        Conversation conversation = getConversation(message.conversationId());
        if (conversation != null) conversation.appendMessage(message);
        message.setStatus(mSendFailing || conversation == null ? Message.Status.FAIL : Message.Status.SUCCESS);
        if (conversation != null) mirror(message);
    }

    /** Copies the message (once) into the IM conversation with the same id and returns the copy. */
    private static EMMessage mirror(Message message) {
        EMMessage copy = message.mMirror;
        if (copy == null) {
            copy = message.copyInto(message.direct() == Message.Direct.SEND
                    ? EMMessage.createSendMessage(message.getType())
                    : EMMessage.createReceiveMessage(message.getType()));
            message.mMirror = copy;
            EMClient.getInstance().chatManager().getConversation(message.conversationId(), true).appendMessage(copy);
        }
        copy.setUnread(message.isUnread());
        copy.setStatus(message.status());
        return copy;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        mListeners.remove(listener);
    }

    // ---- test hooks (not in the real SDK) ----

    /** Delivers a text from the given service id (received, unread, stored, listeners told) and returns it. */
    public Message simulateIncomingText(String from, String content) {
        Message message = Message.createReceiveMessage(Message.Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setFrom(from);
        message.setStatus(Message.Status.SUCCESS);
        getConversation(from).appendMessage(message);
        EMMessage copy = mirror(message);
        List<Message> list = Collections.singletonList(message);
        for (MessageListener listener : mListeners) {
            listener.onMessage(list);
        }
        EMClient.getInstance().chatManager().notifyReceived(Collections.singletonList(copy));
        return message;
    }

    public void setSendFailing(boolean failing) {
        mSendFailing = failing;
    }

    public synchronized void reset() {
        mConversations.clear();
        mListeners.clear();
        mSendFailing = false;
    }
}
