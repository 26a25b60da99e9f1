/*
 * Describes one region point from JSON: name, count, latitude and longitude as strings, id and
 * unit price. It derives two cached values on first use: a text key built from the coordinates and
 * name, and a LatLng for the map library. Both are computed once and not refreshed when the
 * setters later change the coordinates or the name.
 */
package cn.galvoro.zua.bean;

import android.text.TextUtils;

import cn.galvoro.zua.utils.MathUtils;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapRegion implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes data serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7747593229111605468L;

    @SerializedName("name")
    private String mName;

    @SerializedName("count")
    private int mCount;

    @SerializedName("lat")
    private String mLat;

    @SerializedName("lng")
    private String mLng;

    @SerializedName("id")
    private int mId;

    @SerializedName("unitPrice")
    private String mUnitPrice;

    private String mHash;

    private LatLng mLatLng;

    public void setName(String name) {
        mName = name;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getLng() {
        return mLng;
    }

    public void setLng(String lng) {
        mLng = lng;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public int getCount() {
        return mCount;
    }

    public String getHash() {
        if (TextUtils.isEmpty(mHash)) {
            // Built on first call, for example lat "31.2", lng "121.5" and name "A" give
            // "lat=31.2&lng=121.5&name=A". A null field is concatenated as the text "null".
            mHash = "lat=" + mLat + "&lng=" + mLng + "&name=" + mName;
        }
        return mHash;
    }

    public LatLng getLatLng() {
        // Created once from the two coordinate strings through MathUtils.parseDouble; later calls
        // return the same object even after setLat or setLng.
        if (mLatLng == null) {
            mLatLng = new LatLng(MathUtils.parseDouble(mLat), MathUtils.parseDouble(mLng));
        }
        return mLatLng;
    }

    public int getId() {
        return mId;
    }

    public String getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        mUnitPrice = unitPrice;
    }
}
