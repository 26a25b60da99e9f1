/*
 * Panel on the map search page that shows one building's summary together with its loading state.
 * The caller first calls displayRegionDetailStart with an id, which hides the detail and starts
 * the loading view. It then calls either displayRegionDetail with the fetched bean or
 * onGetRegionDetailFailure. Tapping the detail opens BuildingDetailActivity for the stored id.
 * show, dismiss and isShow toggle the whole panel, separately from that loading cycle.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.bean.LabelBean;
import cn.galvoro.zua.bean.MapRegionDetailBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;
import cn.galvoro.zua.widget.loading.IReloadListener;
import cn.galvoro.zua.widget.loading.SmallLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图查房页面小区详情界面
 */
public class BuildingRegionLayout extends RelativeLayout {
    private static final String TAG = LogUtils.makeLogTag(BuildingRegionLayout.class);

    /**
     * Set by displayRegionDetailStart and then overwritten by displayRegionDetail with the bean's
     * own id, so whichever of the two was called last decides which building a tap opens.
     */
    private int mRegionId;

    private Context mContext;

    private View mRegionDetail;

    private TextView mBuildingName;

    private ImageView mBuildingImage;

    private TextView mHouseCount;

    private LableView mBuildingLabel;

    private TextView mBuildingPrice;

    private TextView mBuildingArea;

    private SmallLoadingView mLoadingView;

    public BuildingRegionLayout(Context context) {
        super(context);
        init(context);
    }

    public BuildingRegionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuildingRegionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The listener is handed on to the loading view rather than stored here; the loading view
     * exists as soon as construction finishes, so this can be called at any time after that.
     */
    public void setDelegateListener(IReloadListener reloadListener) {
        mLoadingView.setReloadListener(reloadListener);
    }


    private void init(Context context) {
        mContext = context;
        // Inflated with no parent and attached later by addView, so the layout params on the XML
        // root are not applied against this RelativeLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.map_region_detail, null);
        mRegionDetail = contentView.findViewById(R.id.region_detail);

        mBuildingName = (TextView) contentView.findViewById(R.id.txt_house_name);
        mBuildingImage = (ImageView) contentView.findViewById(R.id.img_house);
        mHouseCount = (TextView) contentView.findViewById(R.id.txt_hint);
        mBuildingLabel = (LableView) contentView.findViewById(R.id.lable);
        mBuildingPrice = (TextView) contentView.findViewById(R.id.txt_price);
        mBuildingArea = (TextView) contentView.findViewById(R.id.txt_area);
        mLoadingView = (SmallLoadingView) contentView.findViewById(R.id.region_loading);

        mRegionDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id of the detail shown (or being loaded); before any call it is 0.
                BuildingDetailActivity.startActivity(mContext, mRegionId);
            }
        });

        // swallow clicks so they don't reach the views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        addView(contentView);
    }

    public void displayRegionDetail(MapRegionDetailBean regionDetail) {
        // Loading ends and the detail becomes visible even when the bean is null; in that case
        // every field keeps what the previous bean put there.
        mLoadingView.onLoadingComplete();
        if (mRegionDetail.getVisibility() == GONE) {
            mRegionDetail.setVisibility(VISIBLE);
        }
        if (regionDetail != null) {
            mRegionId = regionDetail.getId();
            mBuildingName.setText(regionDetail.getMansionName());
            ImageLoader.getInstance().displayImage(mBuildingImage, regionDetail.getThumb());

            List<String> tagList = new ArrayList<>();
            // A null or empty label list still reaches setData below, as an empty list.
            if (regionDetail.getAllLabels() != null && !regionDetail.getAllLabels().isEmpty()) {
                for (LabelBean label : regionDetail.getAllLabels()) {
                    tagList.add(label.getName());
                }
            }
            mBuildingLabel.setData(tagList);

            SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(mBuildingPrice, regionDetail.getPrice());
            // Built by plain string concatenation; for example, region X with areas 50 and 120
            // held as integers reads "X | 50~120㎡".
            mBuildingArea.setText(regionDetail.getRegion() + " | " + regionDetail.getMinArea() + "~" + regionDetail.getMaxArea() + "㎡");
        }
    }

    public void displayRegionDetailStart(int regionId) {
        // Stores the requested id before any result arrives, so getRegionId reports the pending
        // building; the detail stays hidden while the loading view runs.
        mRegionId = regionId;
        if (mRegionDetail.getVisibility() == VISIBLE) {
            mRegionDetail.setVisibility(GONE);
        }
        mLoadingView.onLoadingStart();
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void onGetRegionDetailFailure(int errorCode, String errorMessage) {
        // Hides the detail and lets the loading view show the failure; errorCode and errorMessage
        // are passed through unchanged, and mRegionId keeps the id whose load failed.
        if (mRegionDetail.getVisibility() == VISIBLE) {
            mRegionDetail.setVisibility(GONE);
        }
        mLoadingView.onLoadingFailure(errorCode, errorMessage);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        // GONE frees the panel's layout space; the last detail and id stay in place, so a later
        // show() displays them again.
        if (isShow()) {
            setVisibility(GONE);
        }
    }

    public int getRegionId() {
        return mRegionId;
    }
}
