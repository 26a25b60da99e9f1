/*
 * Models one booking order as parsed from JSON. It covers the compound and apartment involved,
 * tenant, owner and consultant details, times, amounts, status codes, contract data, chat login
 * fields and failure reasons. Most fields have no annotation, so under Gson's default naming each
 * is read from a key spelled exactly like the field; renaming such a field changes the key it
 * reads. mChatTargetId is the only field mapped from a differently named key. isFree() is the only
 * derived value, and every other accessor returns or replaces a single field.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailBean {

    /**
     * mansionName : 天利春城
     * apartmentId : 94
     * mansionId : 48
     * applyTime : 2017-10-31 15:42:48
     * applyRegion : 龙岗区-宝龙
     * createTime : 2017-11-08 02:11:37
     * stauts : 2
     * id : 33
     * applyMoney : 800.0
     */

    private String mansionName;                 //小区名
    /**
     * Ids here are ints that default to 0 when missing. ownerId, contractId and consultantId are
     * Strings that default to null, so a check for a missing id differs by field.
     */
    private int apartmentId;                    //户型id
    private int mansionId;                      //小区id
    private String applyTime;                   //预定的可看房时间 (格式需要转化)
    private int tenantsId;                      //租客用户id
    private String applyRegion;                 //预定的看房地点(地区)
    private String createTime;                  //预定单的生成时间 (格式需要转化)
    private String tenantsName;                 //租客用户名
    /**
     * A numeric status code kept as sent; this class defines no constants for its values.
     */
    private int stauts;                         //预定单状态
    private int id;                             //预订单id
    private String mansionBanner;               //小区banner
    /**
     * isFree() compares this exactly with 0, so a missing key, which leaves 0.0, reads as a free
     * order.
     */
    private double applyMoney;                  //支付金额 (格式需要转化)
    private String orderNumber;                 //订单号
    private String tenantsPhone;                //租客电话
    private String ownerId;                     //业主ID
        /**
         * A plain string. No field here links it to applyRegion.
         */
        private String mansionAddress;              //小区地址

    /**
     * applyTarget : 0   //0 我的预订 1 顾问的预订
     */

    private String contractId;
    private String tenantsAvatar;
    /**
     * An absent key leaves 0, the same value as a booking of one's own.
     */
    private int    applyTarget;   //0 我的预订 1 顾问的预订
    /**
     * contractStauts : 1
     */

    private int contractStauts;

    /**
     * The backing field apartmentUnitNumber is declared further down. Field order in the class
     * affects neither Gson nor these accessors.
     */
    public String getApartmentUnitNumber() {
        return apartmentUnitNumber;
    }

    public void setApartmentUnitNumber(String apartmentUnitNumber) {
        this.apartmentUnitNumber = apartmentUnitNumber;
    }

    private String apartmentUnitNumber;//户型房间号



    public String getTenantsAvatar() {
        return tenantsAvatar;
    }

    public void setTenantsAvatar(String tenantsAvatar) {
        this.tenantsAvatar = tenantsAvatar;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getMansionAddress() {
        return mansionAddress;
    }

    public void setMansionAddress(String mansionAddress) {
        this.mansionAddress = mansionAddress;
    }

    public int getMansionId() {
        return mansionId;
    }

    public void setMansionId(int mansionId) {
        this.mansionId = mansionId;
    }

    public int getApplyTarget() {
        return applyTarget;
    }

    public void setApplyTarget(int applyTarget) {
        this.applyTarget = applyTarget;
    }

    public String getMansionName() {
        return mansionName;
    }

    public void setMansionName(String mansionName) {
        this.mansionName = mansionName;
    }

    public int getTenantsId() {
        return tenantsId;
    }

    public void setTenantsId(int tenantsId) {
        this.tenantsId = tenantsId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTenantsName() {
        return tenantsName;
    }

    public void setTenantsName(String tenantsName) {
        this.tenantsName = tenantsName;
    }

    public int getStauts() {
        return stauts;
    }

    public void setStauts(int stauts) {
        this.stauts = stauts;
    }

    public String getTenantsPhone() {
        return tenantsPhone;
    }

    public void setTenantsPhone(String tenantsPhone) {
        this.tenantsPhone = tenantsPhone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMansionBanner() {
        return mansionBanner;
    }

    public void setMansionBanner(String mansionBanner) {
        this.mansionBanner = mansionBanner;
    }

    public String getApplyRegion() {
        return applyRegion;
    }

    public void setApplyRegion(String applyRegion) {
        this.applyRegion = applyRegion;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    //备注信息
    public String getApplyRemarks() {
        return applyRemarks;
    }

    //备注信息
    public void setApplyRemarks(String applyRemarks) {
        this.applyRemarks = applyRemarks;
    }

    /**
     * Declared after its accessors. It is null when the JSON has no applyRemarks key.
     */
    private String applyRemarks;

    //是否是免费流程 免费流程标题为已下单 付费流程标题为待付款
    public boolean isFree() {
        // Uses an exact double comparison on applyMoney: 800.0 gives false, 0.0 or a missing
        // amount gives true, and a tiny non-zero amount such as 0.001 also gives false.
        return applyMoney == 0;
    }
    /**
     * consultantTitle : 高级顾问
     */

    private String consultantId;
    private String consultantName;                  //顾问名字
    private String consultantAvatar;                //顾问头像
    private String consultantTitle;                 //顾问信息title
    /**
     * detailStauts : 1  是否已支付 1 是 0 否
     */

    private int detailStauts;
    /**
     * apartmentUnitPrice : 3230.00
     * haveMansion : true
     * apartmentArea : 159-393㎡
     */

    private String apartmentUnitPrice;          //单价
    /**
     * Booleans default to false when their key is absent, so a missing haveMansion, haveConsultant
     * or seeOwner reads the same as an explicit false.
     */
    private boolean haveMansion;                //是否还在存在
    /**
     * A display string that may hold a range with a unit, as in the sample above, so it cannot be
     * used in arithmetic without parsing.
     */
    private String apartmentArea;               //预定的户型面积
    /**
     * haveConsultant : true
     * apartmentRenovation : 精装/毛坯
     * applyArea : {"label":"0-300","value":"0"}
     */

    private boolean haveConsultant;         //是否还有顾问
    private String apartmentRenovation;     //预定的户型装修情况
    /**
     * A nested JSON object with label and value keys, parsed into FilterBean. It is null if
     * absent.
     */
    private FilterBean applyArea; //选择的面积


    private String consultantPhone;//自己的顾问电话
    /**
     * seeOwner : false
     */

    private boolean seeOwner;//是否看业主

    /**
     * The JSON key hxUsername fills this field, and getChatTargetId() returns it. hxPassword below
     * is read from its own key with no renaming.
     */
    @SerializedName("hxUsername")
    private String mChatTargetId;
    private String hxPassword;

    /**
     * failureReason : 业主价格不合适
     * failureReasonList : ["业主价格不合适","预算与房源差距过大","没时间看房","或有租约，不能交易","口误或其他原因","顾问能力较弱，不是我想要的","其它"]
     */


    private String failureReason;
    /**
     * The candidate reasons as a list of strings. failureReason holds a single string, and nothing
     * here checks that it matches one of the listed entries.
     */
    private List<String> failureReasonList;

    /**
     * Returns the value Gson read from hxUsername, or null if that key was missing.
     */
    public String getChatTargetId() {

        return mChatTargetId;
    }

    public void setChatTargetId(String mChatTargetId) {
        this.mChatTargetId = mChatTargetId;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    /**
     * The contract id is a String, so an absent contract shows as null rather than 0.
     */
    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }


    public List<String> getFailureReasonList() {
        return failureReasonList;
    }

    public void setFailureReasonList(List<String> failureReasonList) {
        this.failureReasonList = failureReasonList;
    }



    /**
     * Null when the order has no failureReason key, so check it before showing a reason.
     */
    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }



    /**
     * The paid flag is an int read from its own key, separate from applyMoney. isFree() and this
     * value therefore come from different keys, and nothing here keeps them in step.
     */
    public int getDetailStauts() {
        return detailStauts;
    }

    public void setDetailStauts(int detailStauts) {
        this.detailStauts = detailStauts;
    }

    /**
     * The unit price is kept as a String, so a value like 3230.00 keeps its formatting but must be
     * parsed before any arithmetic.
     */
    public String getApartmentUnitPrice() {
        return apartmentUnitPrice;
    }

    public void setApartmentUnitPrice(String apartmentUnitPrice) {
        this.apartmentUnitPrice = apartmentUnitPrice;
    }

    public boolean isHaveMansion() {
        return haveMansion;
    }

    public void setHaveMansion(boolean haveMansion) {
        this.haveMansion = haveMansion;
    }

    public String getApartmentArea() {
        return apartmentArea;
    }

    public void setApartmentArea(String apartmentArea) {
        this.apartmentArea = apartmentArea;
    }

    public boolean isHaveConsultant() {
        return haveConsultant;
    }

    public void setHaveConsultant(boolean haveConsultant) {
        this.haveConsultant = haveConsultant;
    }

    public String getApartmentRenovation() {
        return apartmentRenovation;
    }

    public void setApartmentRenovation(String apartmentRenovation) {
        this.apartmentRenovation = apartmentRenovation;
    }


    public FilterBean getApplyArea() {
        return applyArea;
    }

    public void setApplyArea(FilterBean applyArea) {
        this.applyArea = applyArea;
    }

    public String getConsultantPhone() {
        return consultantPhone;
    }

    public void setConsultantPhone(String consultantPhone) {
        this.consultantPhone = consultantPhone;
    }

    public boolean isSeeOwner() {
        return seeOwner;
    }

    public void setSeeOwner(boolean seeOwner) {
        this.seeOwner = seeOwner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(int apartmentId) {
        this.apartmentId = apartmentId;
    }


    public String getConsultantId() {
        return consultantId;
    }

    public void setConsultantId(String consultantId) {
        this.consultantId = consultantId;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

    public String getConsultantAvatar() {
        return consultantAvatar;
    }

    public void setConsultantAvatar(String consultantAvatar) {
        this.consultantAvatar = consultantAvatar;
    }

    public String getConsultantTitle() {
        return consultantTitle;
    }

    public void setConsultantTitle(String consultantTitle) {
        this.consultantTitle = consultantTitle;
    }

    /**
     * A contract status code kept as sent, separate from the order's stauts and detailStauts.
     */
    public int getContractStauts() {
        return contractStauts;
    }

    public void setContractStauts(int contractStauts) {
        this.contractStauts = contractStauts;
    }

}
