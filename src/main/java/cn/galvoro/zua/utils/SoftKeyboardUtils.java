/*
 * Hides the soft keyboard from any Context that is an Activity or wraps one.
 */
package cn.galvoro.zua.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *
 * 软键盘辅助类
 */

public class SoftKeyboardUtils {

    /**
     * 关闭软键盘；context需要是Activity或包装了Activity的Context，否则什么都不做
     */
    public static void closeSoftKeyboard(Context context) {
        // Views often hold a ContextThemeWrapper rather than the Activity, so the wrapper chain is
        // searched instead of a single cast.
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        // Any window token of the activity works for hiding, so the decor view stands in when
        // nothing has focus.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static Activity findActivity(Context context) {
        // Each wrapper is unwrapped until an Activity is found; an application context, or a base
        // context that is not a wrapper, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
