/*
 * Empty marker event. BuildingRecordFragment reloads its signing list when one arrives.
 */
package cn.galvoro.zua.event;

public class BuildingRecordStateChangeEvent {
    /*
     * 楼盘记录状态改变
     */

}
