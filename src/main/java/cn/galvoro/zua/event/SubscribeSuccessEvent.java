/*
 * Empty marker event; nothing but its type reaches subscribers.
 */
package cn.galvoro.zua.event;

public class SubscribeSuccessEvent {

    /*
     * 订阅成功事件
     */

}
