// Stand-in for the Hyphenate helpdesk (Kefu) SDK (not runnable here): one customer-service message
// held in memory. Bodies are the IM body classes (EMTextMessageBody, EMLocationMessageBody, ...);
// visitor, agent and queue info added to an outgoing message are kept in getContents().
package com.hyphenate.chat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Message {

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong sNextId = new AtomicLong(1);

    private final String mMsgId;
    private final Type mType;
    private Direct mDirect;
    private Status mStatus = Status.CREATE;
    private EMMessageBody mBody;
    private String mFrom;
    private String mTo;
    private long mMsgTime;
    private boolean mUnread;
    private final List<Object> mContents = new ArrayList<>();
    /** The copy shown in the IM conversation of the same id (set by ChatManager). */
    EMMessage mMirror;

    private Message(Type type, Direct direct) {
        mMsgId = "kefu" + sNextId.getAndIncrement();
        mType = type;
        mDirect = direct;
        mMsgTime = System.currentTimeMillis();
    }

    public static Message createSendMessage(Type type) {
        return new Message(type, Direct.SEND);
    }

    public static Message createReceiveMessage(Type type) {
        Message message = new Message(type, Direct.RECEIVE);
        message.mUnread = true;
        return message;
    }

    public static Message createTxtSendMessage(String content, String to) {
        Message message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    public static Message createLocationSendMessage(double latitude, double longitude, String address, String to) {
        Message message = createSendMessage(Type.LOCATION);
        message.addBody(new EMLocationMessageBody(address, latitude, longitude));
        message.setTo(to);
        return message;
    }

    public static Message createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        Message message = createSendMessage(Type.IMAGE);
        message.addBody(new EMImageMessageBody(new File(filePath)));
        message.setTo(to);
        return message;
    }

    public static Message createVoiceSendMessage(String filePath, int timeLength, String to) {
        Message message = createSendMessage(Type.VOICE);
        message.addBody(new EMVoiceMessageBody(new File(filePath), timeLength));
        message.setTo(to);
        return message;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void addBody(EMMessageBody body) {
        mBody = body;
    }

    public Direct direct() {
        return mDirect;
    }

    public void setDirection(Direct direct) {
        mDirect = direct;
    }

    public Status status() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    /** The service side: the sender of a received message, the receiver of a sent one. */
    public String conversationId() {
        return mDirect == Direct.RECEIVE ? mFrom : mTo;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setMsgTime(long msgTime) {
        mMsgTime = msgTime;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public void setUnread(boolean unread) {
        mUnread = unread;
        if (mMirror != null) mMirror.setUnread(unread);
    }

    /** Attaches extra info (VisitorInfo, AgentIdentityInfo, QueueIdentityInfo) to the message. */
    public void addContent(Object content) {
        if (content != null) mContents.add(content);
    }

    public List<Object> getContents() {
        return new ArrayList<>(mContents);
    }

    @Override
    public String toString() {
        return "Message{" + mMsgId + "," + mDirect + "," + mFrom + "->" + mTo + "," + mBody + "," + mStatus + "}";
    }
}
