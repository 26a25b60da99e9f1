/*
 * Empty marker event whose type alone is delivered to subscribers.
 */
package cn.galvoro.zua.event;

public class HouseFollowEvent {
    /*
     *  楼盘关注事件
     */
}
