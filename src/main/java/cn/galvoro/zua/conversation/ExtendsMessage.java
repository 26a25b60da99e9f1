/*
 * Attribute keys under which ChatFragment stores the sender's and receiver's nicknames and avatars
 * on outgoing messages.
 */
package cn.galvoro.zua.conversation;

public class ExtendsMessage {
    public static final String EXTRA_AVATAR = "sendAvatar";
    public static final String EXTRA_NICK = "sendName";
    public static final String EXTRA_TARGET_NICK = "acceptName";
    public static final String EXTRA_TARGET_AVATAR = "acceptAvatar";
}
