/*
 * Caches Baidu marker bitmaps built from drawable resource ids and inflates a name-and-address
 * info window for a POI. Bitmaps are keyed by the resource id as a string and all recycled in
 * onDestroy, after which getBitmapDescriptor returns null.
 */
package cn.galvoro.zua.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.LogUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SurroundMapMark {
	private final static String TAG = LogUtils.makeLogTag(SurroundMapMark.class);
	private Map<String, BitmapDescriptor> mPoiBitmapDescriptor = new HashMap<String, BitmapDescriptor>();

	public BitmapDescriptor getBitmapDescriptor(int resId) {
		if (mPoiBitmapDescriptor == null)
			return null;
		String key = String.valueOf(resId);
		// A key present but mapped to null is rebuilt rather than returned.
		if (mPoiBitmapDescriptor.containsKey(key) && mPoiBitmapDescriptor.get(key) != null)
			return mPoiBitmapDescriptor.get(key);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resId);
		mPoiBitmapDescriptor.put(key, bitmap);
		return bitmap;
	}

	public View getPoiInfoView(Context context, PoiInfo poiInfo) {
		// A new detached view is inflated on every call, so each info window gets its own view.
		View view = LayoutInflater.from(context).inflate(
				R.layout.include_poi_info_window, null);
		TextView nameTextView = (TextView) view.findViewById(R.id.poi_name);
		TextView addressTextView = (TextView) view.findViewById(R.id.poi_address);
		nameTextView.setText(poiInfo.name);
		addressTextView.setText(poiInfo.address);
		return view;
	}

	public void onDestroy() {
		if (mPoiBitmapDescriptor != null && mPoiBitmapDescriptor.size() > 0) {
			Iterator<BitmapDescriptor> iterator = mPoiBitmapDescriptor.values().iterator();
			while (iterator.hasNext()) {
				BitmapDescriptor bitmap = iterator.next();
				bitmap.recycle();
			}
			mPoiBitmapDescriptor.clear();
			// Once nulled, later getBitmapDescriptor calls return null and another onDestroy call
			// skips the cleanup.
			mPoiBitmapDescriptor = null;
		}
	}

}
