/*
 * Holds the rental terms of a building as eight strings, filled from JSON keys through Gson's
 * SerializedName mapping and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, since a Parcel carries no
 * field names.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuildingRentalBean implements Parcelable {

    /**
     * Some Java names differ from their JSON keys: parkingFee, propertyFee, fitment and contract
     * map to mParkingCharge, mPropertyCharge, mDecoration and mContractTenancy. Renaming a field
     * is harmless, but editing an annotation string changes which key fills it.
     */
    @SerializedName("rental")
    private String mRental;
    @SerializedName("parkingFee")
    private String mParkingCharge;
    @SerializedName("propertyFee")
    private String mPropertyCharge;
    @SerializedName("utilityRatio")
    private String mUtilityRatio;
    @SerializedName("fitment")
    private String mDecoration;
    @SerializedName("contract")
    private String mContractTenancy;
    @SerializedName("oshitsuke")
    private String mOshitsuke;
    @SerializedName("utilities")
    private String mUtilities;

    public String getRental() {
        return mRental;
    }

    public void setRental(String rental) {
        mRental = rental;
    }

    public String getParkingCharge() {
        return mParkingCharge;
    }

    public void setParkingCharge(String parkingFee) {
        mParkingCharge = parkingFee;
    }

    public String getPropertyCharge() {
        return mPropertyCharge;
    }

    public void setPropertyCharge(String propertyFee) {
        mPropertyCharge = propertyFee;
    }

    public String getDecoration() {
        return mDecoration;
    }

    public void setDecoration(String fitment) {
        mDecoration = fitment;
    }

    public String getContractTenancy() {
        return mContractTenancy;
    }

    public void setContractTenancy(String contract) {
        mContractTenancy = contract;
    }

    public String getOshitsuke() {
        return mOshitsuke;
    }

    public void setOshitsuke(String oshitsuke) {
        mOshitsuke = oshitsuke;
    }

    public String getUtilityRatio() {
        return mUtilityRatio;
    }

    public void setUtilityRatio(String utilityRatio) {
        mUtilityRatio = utilityRatio;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is rental, parking, property, utility ratio, decoration, contract,
        // oshitsuke, utilities. A new field must be appended here and read at the same position in
        // the Parcel constructor, or later strings shift into the wrong fields.
        parcel.writeString(mRental);
        parcel.writeString(mParkingCharge);
        parcel.writeString(mPropertyCharge);
        parcel.writeString(mUtilityRatio);
        parcel.writeString(mDecoration);
        parcel.writeString(mContractTenancy);
        parcel.writeString(mOshitsuke);
        parcel.writeString(mUtilities);
    }

    /**
     * No-argument constructor so instances can be built directly and then filled through the
     * setters.
     */
    public BuildingRentalBean(){

    }

    protected BuildingRentalBean(Parcel in) {
        mRental = in.readString();
        mParkingCharge = in.readString();
        mPropertyCharge = in.readString();
        mUtilityRatio = in.readString();
        mDecoration = in.readString();
        mContractTenancy = in.readString();
        mOshitsuke = in.readString();
        mUtilities = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates a null-filled array of the given size.
     */
    public static final Creator<BuildingRentalBean> CREATOR = new Creator<BuildingRentalBean>() {
        @Override
        public BuildingRentalBean createFromParcel(Parcel parcel) {
            return new BuildingRentalBean(parcel);
        }

        @Override
        public BuildingRentalBean[] newArray(int size) {
            return new BuildingRentalBean[size];
        }
    };

    public String getUtilities() {
        return mUtilities;
    }

    public void setUtilities(String utilities) {
        mUtilities = utilities;
    }
}
