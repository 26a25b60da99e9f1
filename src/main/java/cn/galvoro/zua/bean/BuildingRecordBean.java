/*
 * Carries one building application record as a flat set of fields: the applying user, the mansion,
 * the apply and contract states and ids, the linked order and the consultant. Each field has one
 * getter and one setter and there is no other logic. Unset int fields read as 0, applyMoney reads
 * as 0.0 and object fields read as null.
 */
package cn.galvoro.zua.bean;

/**
 * The class has no serialization annotations, so anything that fills it by reflection must match
 * these field names as written, for example applyStauts and contractStauts.
 */
public class BuildingRecordBean {

    private int id;
    private int userId;
    private String userName;
    private String userPhone;
    private String userAvatar;
    /**
     * userTitle, createTime, applyTime and orderNumber are typed Object, so they hold whatever
     * value was assigned and callers must check or cast before use; ContractBean declares
     * applyTime, orderNumber and userTitle as String instead.
     */
    private Object userTitle;
    private int mansionId;
    private String mansionName;
    private String mansionAddress;
    private String mansionBanner;
    private Object createTime;
    private Object applyTime;
    /**
     * Stored as a double, so amounts are binary floating point values; for example, 0.1 plus 0.2
     * does not equal 0.3 exactly.
     */
    private double applyMoney;
    private Object orderNumber;
    /**
     * applyStauts and contractStauts are plain ints and the setters do no range check; the
     * ContractStatus codes in ContractBean use -1 and 1 to 5, but nothing here ties them to these
     * fields.
     */
    private int applyStauts;
    private int applyTarget;
    /**
     * contractId, orderId and consultantId default to 0 when never set, and callers cannot tell
     * that apart from a real id of 0.
     */
    private int contractId;
    private int contractStauts;
    private int orderId;
    private int consultantId;
    private String consultantName;
    private String consultantAvatar;
    private String consultantTitle;
    /**
     * nickname is a separate field from userName and consultantName; no accessor links one to
     * another or derives one from another.
     */
    private String nickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public Object getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(Object userTitle) {
        this.userTitle = userTitle;
    }

    public int getMansionId() {
        return mansionId;
    }

    public void setMansionId(int mansionId) {
        this.mansionId = mansionId;
    }

    public String getMansionName() {
        return mansionName;
    }

    public void setMansionName(String mansionName) {
        this.mansionName = mansionName;
    }

    public String getMansionAddress() {
        return mansionAddress;
    }

    public void setMansionAddress(String mansionAddress) {
        this.mansionAddress = mansionAddress;
    }

    public String getMansionBanner() {
        return mansionBanner;
    }

    public void setMansionBanner(String mansionBanner) {
        this.mansionBanner = mansionBanner;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Object applyTime) {
        this.applyTime = applyTime;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        this.applyMoney = applyMoney;
    }

    public Object getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Object orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getApplyStauts() {
        return applyStauts;
    }

    public void setApplyStauts(int applyStauts) {
        this.applyStauts = applyStauts;
    }

    public int getApplyTarget() {
        return applyTarget;
    }

    public void setApplyTarget(int applyTarget) {
        this.applyTarget = applyTarget;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getContractStauts() {
        return contractStauts;
    }

    public void setContractStauts(int contractStauts) {
        this.contractStauts = contractStauts;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getConsultantId() {
        return consultantId;
    }

    public void setConsultantId(int consultantId) {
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
