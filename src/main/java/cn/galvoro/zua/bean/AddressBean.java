/*
 * Holds one address entry that Gson reads from JSON, whose only field is the full name taken from
 * "fullname". toString turns it into the text the picker shows.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One province, city or district of the address picker (an element of AddressWrapperBean's
 * "data"). Only the full name is read.
 */
public class AddressBean {

    /**
     * Full name, e.g. "上海市" or "浦东新区".
     */
    @SerializedName("fullname")
    private String mFullname;

    public String getFullname() {
        return mFullname;
    }

    public void setFullname(String fullname) {
        mFullname = fullname;
    }

    /**
     * The picker shows items that are not IPickerViewData by their toString, so this is the label.
     */
    @Override
    public String toString() {
        // A missing name shows as an empty label rather than the text "null".
        return mFullname == null ? "" : mFullname;
    }
}
