/*
 * Holds the values for uploading a building listing: county and street ids, an area range, a unit
 * price, a building name and an optional banner thumbnail. There are two constructors: the longer
 * one sets all seven values, and the shorter one sets the first six and leaves the thumbnail null.
 * Every value is a string with a plain getter and setter, so nothing here checks that minArea is
 * at most maxArea or that the numbers parse.
 */
package cn.galvoro.zua.body;

public class UploadHouseResourceBody {
    private String countyId;

    private String streetId;

    private String minArea;
    private String maxArea;
    private String unitPrice;
    private String buildName;
    private String bannerThumbnail;

    /**
     * Full form: pass the thumbnail here when one is available, otherwise use the six-argument
     * constructor.
     */
    public UploadHouseResourceBody(String countyId, String streetId, String minArea, String maxArea, String unitPrice, String buildName, String bannerThumbnail) {
        this.countyId = countyId;
        this.streetId = streetId;
        this.minArea = minArea;
        this.maxArea = maxArea;
        this.unitPrice = unitPrice;
        this.buildName = buildName;
        this.bannerThumbnail = bannerThumbnail;
    }

    /**
     * Leaves bannerThumbnail null; setBannerThumbnail can fill it in later.
     */
    public UploadHouseResourceBody(String countyId, String streetId, String minArea, String maxArea, String unitPrice, String buildName) {
        this.countyId = countyId;
        this.streetId = streetId;
        this.minArea = minArea;
        this.maxArea = maxArea;
        this.unitPrice = unitPrice;
        this.buildName = buildName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getMinArea() {
        return minArea;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBannerThumbnail() {
        return bannerThumbnail;
    }

    public void setBannerThumbnail(String bannerThumbnail) {
        this.bannerThumbnail = bannerThumbnail;
    }
}
