// Stand-in for the Hyphenate IM SDK (not runnable here): one chat message held in memory, with its
// type, body, direction, status, read flag and string attributes.
package com.hyphenate.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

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
    private final Map<String, String> mAttributes = new HashMap<>();

    private EMMessage(Type type, Direct direct) {
        mMsgId = "msg" + sNextId.getAndIncrement();
        mType = type;
        mDirect = direct;
        mMsgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.mUnread = true;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        EMMessage message = createSendMessage(Type.LOCATION);
        message.addBody(new EMLocationMessageBody(address, latitude, longitude));
        message.setTo(to);
        return message;
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        EMMessage message = createSendMessage(Type.IMAGE);
        message.addBody(new EMImageMessageBody(new File(filePath)));
        message.setTo(to);
        return message;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        EMMessage message = createSendMessage(Type.VOICE);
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

    /** The other party: the sender of a received message, the receiver of a sent one. */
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
    }

    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = mAttributes.get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        return "EMMessage{" + mMsgId + "," + mDirect + "," + mFrom + "->" + mTo + "," + mBody + "," + mStatus + "}";
    }
}
