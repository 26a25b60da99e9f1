/*
 * Empty marker event; its class is the whole message.
 */
package cn.galvoro.zua.event;

public class LogoutEvent {
    /*
     * 退出登录事件
     */
}
