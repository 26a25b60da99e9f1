/*
 * Landlord data filled by Gson: two strings, a count and a list of ApartmentsBean, exposed through
 * getters only.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of loadOwnerInfo: the landlord's name and phone, and the houses they own.
 */
public class OwnerInfoBean {

    @SerializedName("ownerName")
    private String mOwnerName;
    @SerializedName("ownerPhone")
    private String mOwnerPhone;
    /**
     * Shown through R.string.have_house; it is the server's count and may differ from the size of
     * mApartments.
     */
    @SerializedName("apartmentCount")
    private int mApartmentCount;
    /**
     * Null when the key is missing, because Gson does not substitute an empty list.
     */
    @SerializedName("apartments")
    private List<ApartmentsBean> mApartments;

    public String getOwnerName() {
        return mOwnerName;
    }

    public String getOwnerPhone() {
        return mOwnerPhone;
    }

    /**
     * Returns 0 when the reply has no count.
     */
    public int getApartmentCount() {
        return mApartmentCount;
    }

    public List<ApartmentsBean> getApartments() {
        return mApartments;
    }
}
