/*
 * Holds the single system push entry, whose nick, content and creation time are filled in through
 * setters. Id and avatar are null, timestamp and unread count are 0, index is -1, and the type is
 * CONVERSATION_PUSH.
 */
package cn.galvoro.zua.conversation.bean;

public class PushConversation extends Conversation {

    private String mNick;
    private String mContent;

    /**
     * Kept as the raw string it is given; getTimestamp does not read it and returns 0 regardless.
     */
    private String mCreateTime;

    public PushConversation() {
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    public String getNick() {
        return mNick;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getConversationType() {
        return CONVERSATION_PUSH;
    }

    @Override
    public int getUnReadCount() {
        return 0;
    }

    /**
     * Push is the only kind shown here that returns -1 rather than 0.
     */
    @Override
    public int getIndex() {
        return -1;
    }
}
