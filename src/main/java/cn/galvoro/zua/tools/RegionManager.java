/*
 * Holds a province, city and district tree of RegionBean and exposes it as parallel nested lists.
 * After setAllRegions, getAllProvince returns the stored list itself, getAllCity the children of
 * each province and getAllDistrict the children of each city, all in the same index order.
 * Example: two provinces with 3 and 1 cities give getAllCity two lists of sizes 3 and 1.
 */
package cn.galvoro.zua.tools;

import cn.galvoro.zua.bean.RegionBean;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionManager {

    private static final String TAG = LogUtils.makeLogTag(RegionManager.class);

    private static RegionManager sInstance;
    private List<RegionBean> mAllRegions;

    public static RegionManager getInstance() {
        if (sInstance == null) {
            synchronized(RegionManager.class) {
                if (sInstance == null) {
                    sInstance = new RegionManager();
                }
            }
        }
        return sInstance;
    }

    private RegionManager() {
    }

    public void setAllRegions(List<RegionBean> allRegion) {
        this.mAllRegions = allRegion;
    }

    public boolean isLoadOnce() {
        // A null or empty list counts as not loaded.
        return (mAllRegions != null && !mAllRegions.isEmpty());
    }

    public List<RegionBean> getAllProvince() {
        return mAllRegions;
    }

    public List<List<RegionBean>> getAllCity() {
        List<List<RegionBean>> allCities = new ArrayList<>();
        // Needs setAllRegions with a non-null list first; the loop cannot run over null.
        for (RegionBean region: mAllRegions) {
            allCities.add(region.getAllRegions());
        }
        return allCities;
    }

    public List<List<List<RegionBean>>> getAllDistrict() {
        List<List<List<RegionBean>>> allDistricts = new ArrayList<>();
        for (RegionBean region: mAllRegions) {
            List<List<RegionBean>> temp = new ArrayList<>();
            for (RegionBean city: region.getAllRegions()) {
                temp.add(city.getAllRegions());
            }
            allDistricts.add(temp);
        }
        return allDistricts;
    }
}
