/*
 * Holds a wallet response parsed by Gson: the balance as a double and, under the page key, a
 * BlotterBean.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class WalletBean {
    /**
     * Stays 0.0 if the balance key is missing.
     */
    @SerializedName("balance")
    private double mBalance;
    @SerializedName("page")
    private BlotterBean mBlotter;

    public double getBalance() {
        return mBalance;
    }

    public void setBalance(double balance) {
        mBalance = balance;
    }

    public BlotterBean getBlotter() {
        return mBlotter;
    }

    public void setBlotter(BlotterBean blotter) {
        mBlotter = blotter;
    }
}
