/*
 * Unwraps an owner's properties from the JSON key "mansions" into a list of OwnerMansionBean,
 * which is null if the key is absent.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 业主下面所有房源
 */
public class OwnerHouseWrapperBean {
    @SerializedName("mansions")
    private List<OwnerMansionBean> mAllMansion;


    public List<OwnerMansionBean> getAllMansion() {
        return mAllMansion;
    }

    public void setAllMansion(List<OwnerMansionBean> mAllMansion) {
        this.mAllMansion = mAllMansion;
    }
}
