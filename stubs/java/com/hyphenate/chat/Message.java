// Stand-in for the Hyphenate helpdesk (Kefu) SDK (not runnable here): one customer-service message
// held in memory. Bodies are the IM body classes (EMTextMessageBody, EMLocationMessageBody, ...);
// visitor, agent and queue info added to an outgoing message are kept in getContents().
package com.hyphenate.chat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Message extends StandInMessage {
    private static final AtomicLong sNextId = new AtomicLong(1);

    private final List<Object> mContents = new ArrayList<>();
    /** The copy shown in the IM conversation of the same id (set by ChatManager). */
    EMMessage mMirror;

    private Message(Type type, Direct direct) {
        super("kefu" + sNextId.getAndIncrement(), type, direct);
    }

    public static Message createSendMessage(Type type) {
        return new Message(type, Direct.SEND);
    }

    public static Message createReceiveMessage(Type type) {
        return new Message(type, Direct.RECEIVE);
    }

    public static Message createTxtSendMessage(String content, String to) {
        return sendTo(createSendMessage(Type.TXT), new EMTextMessageBody(content), to);
    }

    public static Message createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return sendTo(createSendMessage(Type.LOCATION), new EMLocationMessageBody(address, latitude, longitude), to);
    }

    public static Message createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return sendTo(createSendMessage(Type.IMAGE), new EMImageMessageBody(new File(filePath)), to);
    }

    public static Message createVoiceSendMessage(String filePath, int timeLength, String to) {
        return sendTo(createSendMessage(Type.VOICE), new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    @Override
    public void setUnread(boolean unread) {
        super.setUnread(unread);
        if (mMirror != null) mMirror.setUnread(unread);
    }

    /** Attaches extra info (VisitorInfo, AgentIdentityInfo, QueueIdentityInfo) to the message. */
    public void addContent(Object content) {
        if (content != null) mContents.add(content);
    }

    public List<Object> getContents() {
        return new ArrayList<>(mContents);
    }
}
