/*
 * Mutable holder of two points, each made of a latitude, a longitude and a name, set one field at
 * a time through setters. Nothing is validated.
 */
package cn.galvoro.zua.bean;

/**
 * Start and end of a route handed to a map app (AppUtils.openGaodeMap / openBaiduMap). Not JSON;
 * built by GPSDialog.
 */
public class RouteBean {

    /**
     * Coordinates default to 0.0 until set, so an unset start reads as the point (0, 0), not as
     * missing.
     */
    private double mStartLat;
    private double mStartLng;
    /**
     * Names start null until set.
     */
    private String mStartName;
    /**
     * The end point follows the same rules as the start point: 0.0 coordinates and a null name
     * until set.
     */
    private double mEndLat;
    private double mEndLng;
    private String mEndName;

    public double getStartLat() {
        return mStartLat;
    }

    public void setStartLat(double startLat) {
        mStartLat = startLat;
    }

    public double getStartLng() {
        return mStartLng;
    }

    public void setStartLng(double startLng) {
        mStartLng = startLng;
    }

    public String getStartName() {
        return mStartName;
    }

    public void setStartName(String startName) {
        mStartName = startName;
    }

    public double getEndLat() {
        return mEndLat;
    }

    public void setEndLat(double endLat) {
        mEndLat = endLat;
    }

    public double getEndLng() {
        return mEndLng;
    }

    public void setEndLng(double endLng) {
        mEndLng = endLng;
    }

    public String getEndName() {
        return mEndName;
    }

    public void setEndName(String endName) {
        mEndName = endName;
    }
}
