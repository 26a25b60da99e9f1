/*
 * Collects a withdrawal through setters after the no-argument constructor. Any value not set stays
 * null. All three values, including the amount, go to the server as the strings the user typed,
 * with no parsing or checks here.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a wallet withdrawal: amount and bank account, all as typed.
 */
public class WithdrawBody {

    @SerializedName("money")
    private String mMoney;
    @SerializedName("bankName")
    private String mBankName;
    @SerializedName("bankNo")
    private String mBankNo;

    public WithdrawBody() {
    }

    public String getMoney() {
        return mMoney;
    }

    public void setMoney(String money) {
        mMoney = money;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public String getBankNo() {
        return mBankNo;
    }

    public void setBankNo(String bankNo) {
        mBankNo = bankNo;
    }
}
