/*
 * Immutable body of three strings, set by the constructor and serialized under apartmentId, money
 * and payType.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body applying for a marketing campaign (addExtension): the apartment to market, the
 * amount and the pay type, as MarketingApplyActivity passes them.
 */
public class ExtensionBody {

    @SerializedName("apartmentId")
    private String mApartmentId;
    /**
     * The amount travels as text, so no rounding happens here; its format is whatever the caller
     * passes.
     */
    @SerializedName("money")
    private String mMoney;
    @SerializedName("payType")
    private String mPayType;

    /**
     * Three string parameters in a row, so the argument order decides which key gets which value.
     */
    public ExtensionBody(String apartmentId, String money, String payType) {
        mApartmentId = apartmentId;
        mMoney = money;
        mPayType = payType;
    }

    public String getApartmentId() {
        return mApartmentId;
    }

    public String getMoney() {
        return mMoney;
    }

    public String getPayType() {
        return mPayType;
    }
}
