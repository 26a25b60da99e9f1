// Stand-in for the Hyphenate SDKs (not runnable here): what an IM message (EMMessage) and a
// customer-service message (Message) hold in memory alike: type, body, direction, status, ends,
// time and read flag.
package com.hyphenate.chat;

public abstract class StandInMessage {

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final String mMsgId;
    private final Type mType;
    private Direct mDirect;
    private Status mStatus = Status.CREATE;
    private EMMessageBody mBody;
    private String mFrom;
    private String mTo;
    private long mMsgTime;
    private boolean mUnread;

    /** A received message starts unread. */
    StandInMessage(String msgId, Type type, Direct direct) {
        mMsgId = msgId;
        mType = type;
        mDirect = direct;
        mMsgTime = System.currentTimeMillis();
        mUnread = direct == Direct.RECEIVE;
    }

    /** Gives a new outgoing message its body and receiver. */
    static <M extends StandInMessage> M sendTo(M message, EMMessageBody body, String to) {
        message.addBody(body);
        message.setTo(to);
        return message;
    }

    /** Gives the new message copy this one's body, ends and time, and returns it. */
    <M extends StandInMessage> M copyInto(M copy) {
        copy.addBody(mBody);
        copy.setFrom(mFrom);
        copy.setTo(mTo);
        copy.setMsgTime(mMsgTime);
        return copy;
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

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mMsgId + "," + mDirect + "," + mFrom + "->" + mTo + "," + mBody + "," + mStatus + "}";
    }
}
