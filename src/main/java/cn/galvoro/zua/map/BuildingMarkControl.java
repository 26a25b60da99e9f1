/*
 * Holds one inflated marker layout and fills its count and name text views, so the same view can
 * be refilled and redrawn with new values.
 */
package cn.galvoro.zua.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.LogUtils;

public class BuildingMarkControl {
	private final static String TAG = LogUtils.makeLogTag(BuildingMarkControl.class);
	private View mConvertView;
	private TextView mCountTextView;
	private TextView mNameTextView;

	public BuildingMarkControl(Context context) {
		// Inflated with a null parent, so the view stays detached; MapMark snapshots it into a
		// bitmap instead of adding it to a layout.
		mConvertView = LayoutInflater.from(context).inflate(R.layout.map_building, null);
		mCountTextView = (TextView) mConvertView.findViewById(R.id.house_count);
		mNameTextView = (TextView) mConvertView.findViewById(R.id.region_name);
	}

	public View getView() {
		return mConvertView;
	}

	public void setCount(int count) {
		mCountTextView.setText(String.valueOf(count));
	}

	public void setCount(String count) {
		mCountTextView.setText(count);
	}

	public void setTitle(String name) {
		// A null name leaves the previous title in place, since the view is reused.
		if (name != null)
			mNameTextView.setText(name);
	}
}
