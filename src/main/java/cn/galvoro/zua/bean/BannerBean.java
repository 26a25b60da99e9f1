/*
 * Maps one banner entry from JSON through Gson field annotations. Unlike the Parcelable beans, it
 * cannot be written into a Parcel.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class BannerBean {

    /**
     * link : http://baidu.com
     * type : 2
     * mansionId : 1
     */

    /**
     * 类型
     * <p/>
     * 1：房源详情<br>
     * 2：链接
     */
    @SerializedName("type")
    private int mType;
    /**
     * 图片地址
     */
    @SerializedName("bannerImage")
    private String mBannerImage;
    /**
     * 链接
     */
    @SerializedName("link")
    private String mLink;
    /**
     * 创意园Id
     */
    @SerializedName("mansionId")
    private String mMansionId;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getBannerImage() {
        return mBannerImage;
    }

    public void setBannerImage(String bannerImage) {
        mBannerImage = bannerImage;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    /**
     * The id is kept as a String although the sample shows a number. Gson's String adapter reads a
     * JSON number as its text, so 1 arrives as "1".
     */
    public String getMansionId() {
        return mMansionId;
    }

    public void setMansionId(String mansionId) {
        mMansionId = mansionId;
    }
}
