/*
 * Marker event with no fields; receivers match on type only.
 */
package cn.galvoro.zua.event;

public class UserInfoChangeEvent {
    /*
     * 用户信息改变
     */
}
