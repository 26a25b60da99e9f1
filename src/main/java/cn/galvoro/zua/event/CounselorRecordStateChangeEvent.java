/*
 * Empty marker event; subscribers react to its type, since it holds no data.
 */
package cn.galvoro.zua.event;

public class CounselorRecordStateChangeEvent {
    /*
     * 顾问记录状态改变
     */
}
