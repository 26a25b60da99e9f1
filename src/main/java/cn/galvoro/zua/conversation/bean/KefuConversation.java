/*
 * An entry of type CONVERSATION_KEFU that carries no data: every getter returns a constant, with
 * null strings and zero for the timestamp, unread count and index.
 */
package cn.galvoro.zua.conversation.bean;

public class KefuConversation extends Conversation {

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public String getNick() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getConversationType() {
        return Conversation.CONVERSATION_KEFU;
    }

    @Override
    public int getUnReadCount() {
        return 0;
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
