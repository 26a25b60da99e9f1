/* Stand-in for the Baidu Map SDK: the texture-backed map view, the same as the MapView stand-in (markers and map status kept in its BaiduMap; no map is drawn). */
package com.baidu.mapapi.map;

import android.content.Context;

public class TextureMapView extends MapView {

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context, options);
    }
}
