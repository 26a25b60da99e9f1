/*
 * Holds the data of one JSON response, filled by Gson through the @SerializedName keys: a city
 * name, banners, statistics entries, an advertisement image and link, buildings, consultants, a
 * group object, cities and a list of building-type label holders. All members except
 * getMansionType only pass values in and out. getMansionType is the only logic: it walks the
 * mansionType list and picks a label from each MansionWrapperBean according to the requested
 * MansionWrapperBean.Type constant, falling back through the later types when a label is empty.
 */
package cn.galvoro.zua.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexBean {

    @SerializedName("cityName")
    private String mCityName;

    @SerializedName("banners")
    private List<BannerBean> mBanners;

    @SerializedName("datas")
    private List<IndexDataStatisticsBean> mIndexDataStatisticsBeans;

    @SerializedName("advertisementBanner")
    private String mAdBanner;

    @SerializedName("advertisementLink")
    private String mAdLink;

    @SerializedName("mansions")
    private List<IndexHouseBean> mBuildingBeans;

    @SerializedName("consultants")
    private List<CounselorBean> mCounselorBeans;

    /**
     * Holds one IndexGroupBean object, not a list, read from the JSON key "groups".
     */
    @SerializedName("groups")
    private IndexGroupBean mIndexGroupList;

    @SerializedName("citys")
    private List<CityBean> mAllCity;

    @SerializedName("mansionType")
    private List<MansionWrapperBean> mAllMansionType;

    public List<CityBean> getAllCity() {
        return mAllCity;
    }

    public void setAllCity(List<CityBean> allCity) {
        mAllCity = allCity;
    }

    public List<BannerBean> getBanners() {
        return mBanners;
    }

    public void setBanners(List<BannerBean> banners) {
        mBanners = banners;
    }

    public List<IndexDataStatisticsBean> getIndexDataStatisticsBeans() {
        return mIndexDataStatisticsBeans;
    }

    public void setIndexDataStatisticsBeans(List<IndexDataStatisticsBean> indexDataStatisticsBeans) {
        mIndexDataStatisticsBeans = indexDataStatisticsBeans;
    }

    public String getAdBanner() {
        return mAdBanner;
    }

    public void setAdBanner(String adBanner) {
        mAdBanner = adBanner;
    }

    public String getAdLink() {
        return mAdLink;
    }

    public void setAdLink(String adLink) {
        mAdLink = adLink;
    }

    public List<IndexHouseBean> getBuildingBeans() {
        return mBuildingBeans;
    }

    public void setBuildingBeans(List<IndexHouseBean> buildingBeans) {
        mBuildingBeans = buildingBeans;
    }

    public List<CounselorBean> getCounselorBeans() {
        return mCounselorBeans;
    }

    public void setCounselorBeans(List<CounselorBean> counselorBeans) {
        mCounselorBeans = counselorBeans;
    }

    public IndexGroupBean getIndexGroupList() {
        return mIndexGroupList;
    }

    public void setIndexGroupList(IndexGroupBean indexGroupList) {
        mIndexGroupList = indexGroupList;
    }

    /**
     * Returns "" at once when the list is null or empty or the requested type is empty, which also
     * keeps a null type away from the switch, where it would throw.
     */
    public String getMansionType(String mansionType) {
        if (mAllMansionType == null || mAllMansionType.isEmpty() || TextUtils.isEmpty(mansionType))
            return "";
        // Each wrapper is tried in list order, and the first non-empty label found wins.
        for (MansionWrapperBean wrapperBean : mAllMansionType) {
            // falls through to the next type when the requested one is empty
            switch (mansionType) {
                // The fall-through order is subway, office, garden, landmark. For "office" with an
                // empty office label and garden "A", the result is "A" from the same wrapper;
                // subway is never consulted for "office".
                case MansionWrapperBean.Type.TYPE_SUBWAY:
                    if (!TextUtils.isEmpty(wrapperBean.getSubwayPerimeter()))
                        return wrapperBean.getSubwayPerimeter();
                case MansionWrapperBean.Type.TYPE_OFFICE:
                    if (!TextUtils.isEmpty(wrapperBean.getOffice()))
                        return wrapperBean.getOffice();
                case MansionWrapperBean.Type.TYPE_GARDEN:
                    if (!TextUtils.isEmpty(wrapperBean.getGraden()))
                        return wrapperBean.getGraden();
                case MansionWrapperBean.Type.TYPE_MARK:
                    // If the landmark label is empty too, the switch ends and the loop moves on to
                    // the next wrapper.
                    if (!TextUtils.isEmpty(wrapperBean.getLandMark()))
                        return wrapperBean.getLandMark();
            }
        }
        // Reached when no wrapper yields a label, or when the type matches none of the four cases.
        return "";
    }
}
