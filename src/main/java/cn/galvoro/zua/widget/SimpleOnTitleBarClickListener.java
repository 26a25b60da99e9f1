/*
 * Gives empty bodies for both title bar click callbacks, so a subclass overrides only the one it
 * needs.
 */
package cn.galvoro.zua.widget;

import android.view.View;

public class SimpleOnTitleBarClickListener implements TitleBar.OnTitleBarClickListener {
    @Override
    public void onNavigationMenuClickListener(View v) {
    }

    @Override
    public void onNavigationSubtitleClickListener(View v) {
    }
}
