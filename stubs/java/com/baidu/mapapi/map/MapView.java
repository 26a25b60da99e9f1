/* Stand-in for the Baidu Map SDK: a map view that keeps its markers and map status in its BaiduMap; no map is drawn. Its children are a blank map surface (0) and the logo ImageView (1). */
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {
    private final BaiduMap mMap;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMap = new BaiduMap(this, options);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Empty in this stub, as is onPause, unlike the Baidu SDK's MapView, where these resume and
     * pause the drawing of the map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.onViewDestroyed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMap.onViewAttached();
    }
}
