/*
 * Declares a Stack of activities and a separate top-activity field as its only state.
 */
package cn.galvoro.zua.utils;

import android.app.Activity;

import java.util.Stack;

/**
 *
 * Activity堆栈管理
 */

public class ActivityStack {

    private Stack<Activity> mActivityStack;
    private Activity mTopActivity;
}
