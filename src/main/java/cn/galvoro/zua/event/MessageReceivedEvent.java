/*
 * Empty event with no fields; receiving it is the whole signal.
 */
package cn.galvoro.zua.event;

public class MessageReceivedEvent {
    /*
     * 收到新消息事件
     */
}
