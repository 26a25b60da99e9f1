/*
 * Hands a runnable to View.postOnAnimation to run next animation frame.
 */
package cn.galvoro.zua.library.widget.photoview;

import android.view.View;

class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
