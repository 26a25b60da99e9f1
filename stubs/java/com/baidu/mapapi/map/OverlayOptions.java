/* Stand-in for the Baidu Map SDK: the options of something added to a map with BaiduMap.addOverlay. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
