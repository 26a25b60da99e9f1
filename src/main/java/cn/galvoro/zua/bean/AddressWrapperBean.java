/*
 * Gson wrapper that reads the JSON array under key "data" into AddressBean items; the list stays
 * null when the key is absent.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressWrapperBean {
    @SerializedName("data")
    private List<AddressBean> mData;

    public List<AddressBean> getData() {
        return mData;
    }

    public void setData(List<AddressBean> data) {
        mData = data;
    }
}
