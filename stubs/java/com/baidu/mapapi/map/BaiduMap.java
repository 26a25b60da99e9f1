/*
 * Stand-in for the Baidu Map SDK: the map behind a MapView/TextureMapView. It keeps the overlays
 * (markers with their options and extra info), the map status, the info window and the listeners;
 * nothing is drawn. The status starts at the options' target and zoom (default: Beijing, zoom 12);
 * animateMapStatus moves it on a later turn of the main looper and then calls the status-change
 * listener (start, change, finish), as the real animation does. The loaded callback is called once,
 * on the main looper, after the map view is attached to a window. The bound of a reported status is
 * computed from target and zoom with a linear 256-pixel-tile scale over the view's size
 * (1080x1920 while it has none). Methods named "StandIn" are for tests only.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final double DEFAULT_LATITUDE = 39.915;
    private static final double DEFAULT_LONGITUDE = 116.404;
    private static final float DEFAULT_ZOOM = 12f;
    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;
    // Reason passed to onMapStatusChangeStart(MapStatus, int) for a change asked for by the app.
    private static final int REASON_API_ANIMATION = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private LatLng mTarget;
    private float mZoom;
    private InfoWindow mInfoWindow;
    private MyLocationConfiguration mMyLocationConfiguration;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapLoadedCallback mLoadedCallback;
    private OnMapStatusChangeListener mStatusChangeListener;
    private boolean mLoaded;
    private boolean mLoadPosted;
    private boolean mDestroyed;

    BaiduMap(View view, BaiduMapOptions options) {
        mView = view;
        MapStatus initial = options == null ? null : options.mMapStatus;
        mTarget = initial != null && initial.target != null
                ? initial.target : new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
        mZoom = initial != null && !Float.isNaN(initial.zoom) ? clampZoom(initial.zoom) : DEFAULT_ZOOM;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (mView.isAttachedToWindow()) {
            postLoaded();
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null || mDestroyed) {
            return null;
        }
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.detach();
        }
        mOverlays.clear();
        hideInfoWindow();
    }

    public MapStatus getMapStatus() {
        return new MapStatus(mTarget, mZoom, computeBound());
    }

    public void animateMapStatus(final MapStatusUpdate update) {
        if (update == null || mDestroyed) {
            return;
        }
        // The move happens in one posted step with a single onMapStatusChange call. The real
        // animation runs over many frames with intermediate statuses.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                applyStatus(update);
            }
        });
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        // Only the view is attached, at the map view's default child position. The position and
        // yOffset are kept but not used to place it.
        if (infoWindow != null && infoWindow.mView != null && mView instanceof ViewGroup) {
            ViewParent parent = infoWindow.mView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(infoWindow.mView);
            }
            ((ViewGroup) mView).addView(infoWindow.mView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null && mInfoWindow.mView != null && mView instanceof ViewGroup) {
            ((ViewGroup) mView).removeView(mInfoWindow.mView);
        }
        mInfoWindow = null;
    }

    /** Stand-in only: the overlays on the map, in the order they were added. */
    public List<Overlay> getStandInOverlays() {
        return new ArrayList<Overlay>(mOverlays);
    }

    /** Stand-in only: the markers on the map, in the order they were added. */
    public List<Marker> getStandInMarkers() {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Stand-in only: the info window shown, or null. */
    public InfoWindow getStandInInfoWindow() {
        return mInfoWindow;
    }

    /** Stand-in only. */
    public MyLocationConfiguration getStandInMyLocationConfiguration() {
        return mMyLocationConfiguration;
    }

    /** Stand-in only: whether the loaded callback has been called. */
    public boolean isStandInLoaded() {
        return mLoaded;
    }

    /** Stand-in only: a tap on a marker; returns what the click listener returned. */
    public boolean performStandInMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    void onViewAttached() {
        postLoaded();
    }

    void onViewDestroyed() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        clear();
    }

    int viewWidth() {
        return mView.getWidth() > 0 ? mView.getWidth() : DEFAULT_WIDTH;
    }

    int viewHeight() {
        return mView.getHeight() > 0 ? mView.getHeight() : DEFAULT_HEIGHT;
    }

    /** Degrees of longitude (and, in this stand-in, latitude) per screen pixel at a zoom level. */
    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    private void postLoaded() {
        if (mLoaded || mLoadPosted || mDestroyed || mLoadedCallback == null) {
            return;
        }
        mLoadPosted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadPosted = false;
                if (!mLoaded && !mDestroyed && mLoadedCallback != null) {
                    mLoaded = true;
                    mLoadedCallback.onMapLoaded();
                }
            }
        });
    }

    private void applyStatus(MapStatusUpdate update) {
        if (mDestroyed) {
            return;
        }
        MapStatus before = getMapStatus();
        if (update.target != null) {
            mTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            mZoom = clampZoom(update.zoom);
        }
        MapStatus after = getMapStatus();
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChangeStart(before);
            mStatusChangeListener.onMapStatusChangeStart(before, REASON_API_ANIMATION);
            mStatusChangeListener.onMapStatusChange(after);
            mStatusChangeListener.onMapStatusChangeFinish(after);
        }
    }

    private LatLngBounds computeBound() {
        double perPixel = degreesPerPixel(mZoom);
        double halfLng = viewWidth() / 2.0 * perPixel;
        // At the default size and zoom 12, degreesPerPixel is 360 / (256 * 4096), about 0.000343.
        // That gives half-spans of about 0.33° of latitude (960 px) and 0.19° of longitude (540
        // px). The real map projects latitude with Mercator, so its latitude span differs.
        double halfLat = viewHeight() / 2.0 * perPixel;
        LatLng southwest = new LatLng(mTarget.latitude - halfLat, mTarget.longitude - halfLng);
        LatLng northeast = new LatLng(mTarget.latitude + halfLat, mTarget.longitude + halfLng);
        return new LatLngBounds.Builder().include(southwest).include(northeast).build();
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
