/*
 * A mutable request body that a form fills field by field through setters before Gson serializes
 * it under the keys in each @SerializedName. Every field is a string and starts null, and nothing
 * here checks that any field is set. Under Gson's default settings, a field left null is left out
 * of the JSON rather than sent as null.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the merchant application (merchants): the uploaded file names of the three
 * ID card photos, the contact and the region names.
 */
public class AllMerchantsBody {

    /**
     * Uploaded file name of the ID card's front.
     */
    @SerializedName("faceIdcard")
    private String mFaceIdcard;
    /**
     * Uploaded file name of the ID card's reverse.
     */
    @SerializedName("conIdcard")
    private String mConIdcard;
    /**
     * Uploaded file name of the hand-held ID card photo.
     */
    @SerializedName("allIdcard")
    private String mAllIdcard;
    /**
     * Contact name, stored as given by setPropertyName.
     */
    @SerializedName("propertyName")
    private String mPropertyName;
    /**
     * Contact phone kept as text, so leading zeros and symbols are preserved.
     */
    @SerializedName("propertyPhone")
    private String mPropertyPhone;
    /**
     * Free text, sent exactly as entered.
     */
    @SerializedName("resume")
    private String mResume;
    /**
     * Province, city and county are three independent strings, and nothing here checks that they
     * belong together.
     */
    @SerializedName("province")
    private String mProvince;
    @SerializedName("city")
    private String mCity;
    @SerializedName("county")
    private String mCounty;

    /**
     * No-argument constructor; fields are set afterwards through the setters.
     */
    public AllMerchantsBody() {
    }

    public String getFaceIdcard() {
        return mFaceIdcard;
    }

    /**
     * The setters store the value as given without trimming or checking, and passing null clears
     * the field.
     */
    public void setFaceIdcard(String faceIdcard) {
        mFaceIdcard = faceIdcard;
    }

    public String getConIdcard() {
        return mConIdcard;
    }

    public void setConIdcard(String conIdcard) {
        mConIdcard = conIdcard;
    }

    public String getAllIdcard() {
        return mAllIdcard;
    }

    public void setAllIdcard(String allIdcard) {
        mAllIdcard = allIdcard;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    public void setPropertyName(String propertyName) {
        mPropertyName = propertyName;
    }

    public String getPropertyPhone() {
        return mPropertyPhone;
    }

    public void setPropertyPhone(String propertyPhone) {
        mPropertyPhone = propertyPhone;
    }

    public String getResume() {
        return mResume;
    }

    public void setResume(String resume) {
        mResume = resume;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCounty() {
        return mCounty;
    }

    public void setCounty(String county) {
        mCounty = county;
    }
}
