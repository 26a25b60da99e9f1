package cn.galvoro.zua.widget.picker;

/**
 * An item of the date wheel (DateWheelAdapter).
 */
public class Time {
}
