/*
 * Marker event with no state; only its type is meaningful.
 */
package cn.galvoro.zua.event;

public class IndexToCounselorEvent {
    /*
     * 首页进入顾问列表
     */
}
