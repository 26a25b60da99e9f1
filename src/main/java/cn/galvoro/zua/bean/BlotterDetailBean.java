/*
 * Holds one transaction record that Gson reads from the name, money and createTime keys.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class BlotterDetailBean {
    /**
     * money : 5
     * createTime : 1小时前
     */

    /**
     * 佣金
     */
    @SerializedName("money")
    private String mMoney;
    /**
     * 更新时间
     */
    @SerializedName("createTime")
    private String mCreateDate;
    /**
     * 交易名称
     */
    @SerializedName("name")
    private String mName;

    public String getMoney() {
        return mMoney;
    }

    public void setMoney(String money) {
        mMoney = money;
    }

    /**
     * The time is kept as display text. The sample holds a relative phrase rather than a
     * timestamp, so it cannot be sorted or parsed as a date.
     */
    public String getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(String createDate) {
        mCreateDate = createDate;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
