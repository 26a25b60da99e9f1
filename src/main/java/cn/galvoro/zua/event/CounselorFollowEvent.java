/*
 * Marker event with no fields; it is posted and received by type only.
 */
package cn.galvoro.zua.event;

public class CounselorFollowEvent {
    /*
     *  顾问关注事件
     */
}
