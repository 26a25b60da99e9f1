/*
 * Marker event with no fields; the event type alone is the signal.
 */
package cn.galvoro.zua.event;

public class ConversationEvent {

    /*
     * 消息会话变化事件
     */
}
