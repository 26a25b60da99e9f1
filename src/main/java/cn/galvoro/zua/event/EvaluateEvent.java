/*
 * Marker event without fields; its class alone carries the meaning.
 */
package cn.galvoro.zua.event;

public class EvaluateEvent {

    /*
     * 评价事件
     */
}
