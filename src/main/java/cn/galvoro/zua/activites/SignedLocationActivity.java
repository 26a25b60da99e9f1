/*
 * Lists nearby points of interest page by page and returns the one tapped to the calling fragment.
 * The list base class calls loadNext with a page number. loadNext builds a query from the device
 * location, or from the chosen city's coordinates when there is none, and passes it with the page
 * to SignedLocationPresenter, whose results fill SignedLocationAdapter. A tap turns the item into
 * one address string, sets it as the result and finishes.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.SignedLocationAdapter;
import cn.galvoro.zua.bean.TencentPoisDataBean;
import cn.galvoro.zua.mvp.signedLocation.SignedLocationPresenter;
import cn.galvoro.zua.mvp.signedLocation.SignedLocationView;
import cn.galvoro.zua.tools.CityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the place a follow-up was made at: the places around the current location, from the
 * Tencent geocoder. A tap returns RESULT_OK with the place as the String extra "address".
 */
public class SignedLocationActivity extends BaseListActivity<SignedLocationPresenter> implements SignedLocationView {
    public static final String EXTRA_ADDRESS = "address";
    /**
     * Key of the Tencent location web service (placeholder, like the payment app ids).
     */
    private static final String TENCENT_MAP_KEY = "YOUR_TENCENT_MAP_KEY";

    private SignedLocationAdapter mAdapter;

    /**
     * Launches through the fragment, so the answer arrives in that fragment's onActivityResult
     * with the given requestCode.
     */
    public static void startActivity(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SignedLocationActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected SignedLocationPresenter createPresenter() {
        return new SignedLocationPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_signed_location;
    }

    @Override
    public BaseAdapter getAdapter() {
        // Built lazily and then reused, so the click listener is attached once and always reads
        // from the same adapter that holds the items.
        if (mAdapter == null) {
            mAdapter = new SignedLocationAdapter();
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectPoi(mAdapter.getItem(position));
                }
            });
        }
        return mAdapter;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    /**
     * Reverse geocoding of the located point with its surrounding places, one page at a time.
     */
    @Override
    public void loadNext(int page) {
        CityManager cityManager = CityManager.getInstance();
        double latitude = cityManager.getLocationLatitude();
        double longitude = cityManager.getLocationLongitude();
        // Without a fix, the coordinates of the chosen city are the best guess.
        if (latitude == 0 && longitude == 0) {
            latitude = cityManager.getLatitude();
            longitude = cityManager.getLongitude();
        }
        Map<String, Object> params = new HashMap<>();
        // Joins latitude,longitude using Java's default double formatting, for example
        // 31.23,121.47.
        params.put("location", latitude + "," + longitude);
        params.put("key", TENCENT_MAP_KEY);
        params.put("get_poi", 1);
        // Paging travels inside poi_options; a page size of 20 and page 2 give
        // page_size=20;page_index=2.
        params.put("poi_options", "page_size=" + getPageSize() + ";page_index=" + page);
        mvpPresenter.getPois(params, page);
    }

    private void selectPoi(TencentPoisDataBean.ResultBean.PoisBean poi) {
        // A null item leaves the screen open with no result set.
        if (poi == null) {
            return;
        }
        String address;
        // Joins address and title with a space when both exist and otherwise uses whichever is
        // present. If both are empty, the result is the title as it stands, which is empty or
        // null.
        if (TextUtils.isEmpty(poi.getAddress())) {
            address = poi.getTitle();
        } else if (TextUtils.isEmpty(poi.getTitle())) {
            address = poi.getAddress();
        } else {
            address = poi.getAddress() + " " + poi.getTitle();
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_ADDRESS, address);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
