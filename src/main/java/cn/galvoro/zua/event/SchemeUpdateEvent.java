/*
 * Marker event with no state; its type is the signal.
 */
package cn.galvoro.zua.event;

public class SchemeUpdateEvent {

    /*
    * 方案更新事件
    */
}
