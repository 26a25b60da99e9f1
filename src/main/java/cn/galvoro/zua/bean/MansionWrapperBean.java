/*
 * Holds four label strings for building types, read from JSON by Gson, with a nested Type class
 * whose constants select one of them. IndexBean.getMansionType switches on those constants and
 * reads the matching getter, falling through to the later labels when one is empty.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class MansionWrapperBean {

    @SerializedName("subwayPerimeter")
    private String mSubwayPerimeter;

    @SerializedName("office")
    private String mOffice;

    /**
     * Filled from the JSON key "creativeGarden" and exposed through getGraden and setGraden.
     */
    @SerializedName("creativeGarden")
    private String mGraden;

    @SerializedName("landmarkBuilding")
    private String mLandMark;

    public String getSubwayPerimeter() {
        return mSubwayPerimeter;
    }

    public void setSubwayPerimeter(String subwayPerimeter) {
        mSubwayPerimeter = subwayPerimeter;
    }

    public String getOffice() {
        return mOffice;
    }

    public void setOffice(String office) {
        mOffice = office;
    }

    public String getGraden() {
        return mGraden;
    }

    public void setGraden(String graden) {
        mGraden = graden;
    }

    public String getLandMark() {
        return mLandMark;
    }

    public void setLandMark(String landMark) {
        mLandMark = landMark;
    }

    /**
     * These are the strings the caller passes to IndexBean.getMansionType. Only TYPE_MARK's value
     * equals its JSON key; "subway" and "garden" differ from the keys "subwayPerimeter" and
     * "creativeGarden", so these values cannot be used as JSON keys.
     */
    public static class Type {
        public static final String TYPE_SUBWAY = "subway";
        public static final String TYPE_OFFICE = "office";
        public static final String TYPE_GARDEN = "garden";
        public static final String TYPE_MARK = "landmarkBuilding";
    }
}
