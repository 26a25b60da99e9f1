/*
 * Section of the building detail page with a static map image and a row of nearby-facility tags.
 * init inflates the layout and builds one equal-width tag for each entry from
 * SurroundTagAdapter.getAllSurroundTag. update stores a location and loads a static map image for
 * it. Taps on the map or on a tag go to the registered listener along with that stored location.
 * They are ignored until both a listener and a location have been set.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.SurroundTagAdapter;
import cn.galvoro.zua.bean.SurroundTagBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.CommonUtils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 楼盘详情页面的周边设施搜索
 */
public class BuildingSurroundingLayout extends LinearLayout {

    private Context mContext;

    private LinearLayout mSurroundList;

    private ImageView mMapImage;

    /**
     * update(null) sets this back to null but keeps the previous map image, because
     * displayStaticMap returns early for null.
     */
    private LatLng mLocation;

    private IBuildingSurroundListener mBuildingSurroundListener;

    public BuildingSurroundingLayout(Context context) {
        super(context);
        init(context);
    }

    public BuildingSurroundingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuildingSurroundingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BuildingSurroundingLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    public void setBuildingSurroundListener(IBuildingSurroundListener listener) {
        mBuildingSurroundListener = listener;
    }

    protected void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.include_building_surround, this, true);
        mMapImage = (ImageView) findViewById(R.id.map_image);
        mSurroundList = (LinearLayout) findViewById(R.id.surround_list);
        // The tags are built once here, before any location is known; each tag's click handler
        // reads mLocation when it is tapped, so later update calls still reach it.
        addSurroundTag();

        mMapImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuildingSurroundListener != null && mLocation != null) {
                    mBuildingSurroundListener.onMapClick(mLocation);
                }
            }
        });
    }

    private void addSurroundTag() {
        List<SurroundTagBean> tags = SurroundTagAdapter.getAllSurroundTag();
        // All tags share this one params object; a width of 0 with weight 1 splits the row evenly,
        // so with four tags each one gets a quarter of the width.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        for (final SurroundTagBean surroundTagBean : tags) {
            // Inflated without a parent, so the item root's own layout params are dropped and
            // replaced by the shared params passed to addView.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.zua_item_surround, null);
            ImageView icon = (ImageView) childView.findViewById(R.id.surround_icon);
            TextView textView = (TextView) childView.findViewById(R.id.surround_name);
            icon.setImageResource(surroundTagBean.getSurroundPicRes());
            textView.setText(surroundTagBean.getSurroundNameRes());

            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuildingSurroundListener != null && mLocation != null) {
                        mBuildingSurroundListener.onSurroundTagClick(mLocation, surroundTagBean);
                    }
                }
            });
            mSurroundList.addView(childView, params);
        }
    }

    /**
     * The location is stored before the image request is made, so clicks use the new location even
     * while the map image is still loading.
     */
    public void update(LatLng location) {
        mLocation = location;
        displayStaticMap(location);
    }

    private void displayStaticMap(LatLng location) {
        if (location == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(mMapImage, getMapUrl(location.latitude, location.longitude));
    }

    private String getMapUrl(double latitude, double longitude) {
        double width = CommonUtils.getDisplaySize(getContext()).x / 2.0;
        // The image is half the screen width at a 16:10 ratio; on a screen 1080 pixels wide that
        // gives a width of 540 and a height of 337.5.
        double height = (width * 10) / 16;
        return AppUtils.getMapStaticImage(width, height, latitude, longitude);
    }

    public interface IBuildingSurroundListener {
        void onMapClick(LatLng latLng);
        void onSurroundTagClick(LatLng latLng, SurroundTagBean surroundTagBean);
    }
}
