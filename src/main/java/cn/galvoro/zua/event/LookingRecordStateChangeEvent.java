/*
 * Marker event without data; subscribers match on its type alone.
 */
package cn.galvoro.zua.event;

public class LookingRecordStateChangeEvent {
    /*
     * 带看记录状态改变
     */
}
