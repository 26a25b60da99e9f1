/*
 * Holds two string fields that Gson fills from the name and data keys, with getters only.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One figure of the index statistics row ("datas"): a caption and its value as shown.
 */
public class IndexDataStatisticsBean {

    @SerializedName("name")
    private String mName;

    /**
     * Kept as the text to display, e.g. "1286"; Gson also accepts a JSON number here.
     */
    @SerializedName("data")
    private String mData;

    public String getName() {
        return mName;
    }

    /**
     * Returned exactly as Gson stored it; no formatting is applied here.
     */
    public String getData() {
        return mData;
    }
}
