package cn.galvoro.zua.conversation.bean;

/**
 * Common view of one row in the conversation list; the type constants tell subclasses apart.
 */
public abstract class Conversation {

    /**
     * Values returned by getConversationType(); each subclass returns exactly one of them.
     */
    public static final int CONVERSATION_PUSH = 1;
    public static final int CONVERSATION_CHAT = 2;
    public static final int CONVERSATION_KEFU = 3;

    /**
     * 对话或消息ID
     *
     * @return ID
     */
    public abstract String getId();

    /**
     * 头像
     *
     * @return 头像地址
     */
    public abstract String getAvatar();

    /**
     * 对话标题
     *
     * @return 标题
     */
    public abstract String getNick();

    /**
     * 在对话列表展示的内容
     *
     * @return 显示内容
     */
    public abstract String getContent();

    /**
     * 最后一条对话的时间
     *
     * @return 时间戳
     */
    public abstract long getTimestamp();

    /**
     * 消息类型，暂时只支持三种类型，推送、聊天、客服
     *
     * @return 消息类型
     */
    public abstract int getConversationType();

    /**
     * 未读消息数
     *
     * @return 未读消息数
     */
    public abstract int getUnReadCount();

    /**
     * 推送信息专用，做类型区分
     *
     * @return index
     */
    public abstract int getIndex();
}
