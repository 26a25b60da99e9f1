/*
 * Holds the marketing rule text, read from the JSON key "rule" as a single string.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class MarketingRuleBean {

    /**
     * rule : 1.将户型和营销金额全部输入。\n2.确定金额无误后，提交。提交成功后，就可以进行分享赚钱啦！                                                   3.分享链接有效期为3个小时， 请及时查看营销信息，若分享失效，请点击更新营销。\n4.营销资金余额为可提现金额，若余额小于500元时，需要提示“余额不足500，不可提现，请统计并转账”（\n5.营销结束时，登录APP查看成交记录，完成线下转账后，系统自动根据营销规定完成营销。\n6.受转账等方面的延时性，奖励到账的时间在3个工作日内。
     */

    @SerializedName("rule")
    private String mRule;

    /**
     * Returns the text as parsed, so JSON \n escapes arrive as real line breaks. Returns null if
     * the key was absent.
     */
    public String getRule() {
        return mRule;
    }

    public void setRule(String mRule) {
        this.mRule = mRule;
    }
}
