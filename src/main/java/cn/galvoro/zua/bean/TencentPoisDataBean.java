/*
 * Maps a geocoder reply through nested static classes. The top level holds a status and a result
 * object, and the result holds a list of places. Each place holds a title, an address, a distance
 * and a location with lat and lng. Gson fills every level from the keys given in @SerializedName,
 * and there are getters only.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the Tencent geocoder (ws/geocoder/v1 with get_poi=1): status 0 means OK, and
 * result.pois lists the places near the location asked for.
 */
public class TencentPoisDataBean {

    /**
     * An int field, so a reply that lacks "status" also reads as 0, the same value as success.
     * Check that getResultBean is non-null before trusting it.
     */
    @SerializedName("status")
    private int mStatus;
    @SerializedName("result")
    private ResultBean mResultBean;

    public int getStatus() {
        return mStatus;
    }

    /**
     * Null when the reply has no "result", e.g. on a nonzero status.
     */
    public ResultBean getResultBean() {
        return mResultBean;
    }

    /**
     * The "result" object; only its place list is read.
     */
    public static class ResultBean {

        /**
         * Null when the reply has no "pois"; Gson does not substitute an empty list.
         */
        @SerializedName("pois")
        private List<PoisBean> mPois;

        public List<PoisBean> getPois() {
            return mPois;
        }

        /**
         * One nearby place.
         */
        public static class PoisBean {

            @SerializedName("title")
            private String mTitle;
            @SerializedName("address")
            private String mAddress;
            /**
             * Metres from the location asked for, as the geocoder reports it.
             */
            @SerializedName("_distance")
            private double mDistance;
            /**
             * Null if a place arrives without a location object, so check it before reading lat or
             * lng.
             */
            @SerializedName("location")
            private LocationBean mLocation;

            public String getTitle() {
                return mTitle;
            }

            public String getAddress() {
                return mAddress;
            }

            public double get_distance() {
                return mDistance;
            }

            public LocationBean getLocation() {
                return mLocation;
            }

            /**
             * The place's coordinates.
             */
            public static class LocationBean {

                /**
                 * Both coordinates default to 0.0 when their keys are missing.
                 */
                @SerializedName("lat")
                private double mLat;
                @SerializedName("lng")
                private double mLng;

                public double getLat() {
                    return mLat;
                }

                public double getLng() {
                    return mLng;
                }
            }
        }
    }
}
