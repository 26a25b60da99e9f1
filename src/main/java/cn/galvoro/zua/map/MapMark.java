/*
 * Turns MapRegion data into Baidu map marker bitmaps by filling the shared BuildingMarkControl
 * view and snapshotting it, caching each bitmap by the region's hash. setBuildingMarkControl must
 * be called before either getter, otherwise they return null; onDestroy recycles every cached
 * bitmap and drops the cache.
 */
package cn.galvoro.zua.map;

import cn.galvoro.zua.bean.MapRegion;
import cn.galvoro.zua.utils.LogUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapMark {
	private final static String TAG = LogUtils.makeLogTag(MapMark.class);

	/**
	 * Shared by both getters and keyed only by region hash, so a region first drawn as a region
	 * mark gets that same bitmap from the building getter.
	 */
	private Map<String, BitmapDescriptor> mBitmapDescriptorMap = new HashMap<String, BitmapDescriptor>();

	private BuildingMarkControl mBuildingMarkControl;

	public void setBuildingMarkControl(BuildingMarkControl control) {
		mBuildingMarkControl = control;
	}

	public BitmapDescriptor getRegionMarkBitmapDescriptor(MapRegion mapRegion) {
		if (mBuildingMarkControl == null || mapRegion == null)
			return null;
		String key = mapRegion.getHash();
		if (mBitmapDescriptorMap.containsKey(key))
			return mBitmapDescriptorMap.get(key);
		mBuildingMarkControl.setTitle(mapRegion.getName());
		mBuildingMarkControl.setCount(mapRegion.getCount());
		// fromView snapshots the view's current content, so the title and count must be set before
		// this call.
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(mBuildingMarkControl.getView());
		mBitmapDescriptorMap.put(key, bitmap);
		return bitmap;
	}
	
	public BitmapDescriptor getBuildingMarkBitmapDescriptor(MapRegion mapRegion) {
		if (mBuildingMarkControl == null || mapRegion == null)
			return null;
		String key = mapRegion.getHash();
		if (mBitmapDescriptorMap.containsKey(key))
			return mBitmapDescriptorMap.get(key);
		// Example: a unit price of 30 and a count of 5 give the title "30元/㎡/月" and the count
		// "5套".
		mBuildingMarkControl.setTitle(String.format("%s元/㎡/月", mapRegion.getUnitPrice()));
		mBuildingMarkControl.setCount(String.format("%d套", mapRegion.getCount()));
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(mBuildingMarkControl.getView());
		mBitmapDescriptorMap.put(key, bitmap);
		return bitmap;
	}
	
	public void onDestroy() {
		if (mBitmapDescriptorMap != null && mBitmapDescriptorMap.size() > 0) {
			Iterator<BitmapDescriptor> iterator = mBitmapDescriptorMap.values().iterator();
			while (iterator.hasNext()) {
				BitmapDescriptor bitmap = iterator.next();
				bitmap.recycle();
			}
			mBitmapDescriptorMap.clear();
			// Once nulled, a second onDestroy call skips the whole block.
			mBitmapDescriptorMap = null;
		}
	}

}
