/*
 * Groups twenty-two string values for a tenancy: order and apartment ids, the tenant's name,
 * phone, ID card and address, the unit and its area, money terms, lease dates and term, and two
 * fee fields. No constructor is declared, so a new instance starts with every field null and
 * callers fill in only what they set. Each field has a plain getter and setter that store and
 * return the value unchanged, so any parsing or range check is left to whoever reads it.
 */
package cn.galvoro.zua.body;

public class LaunchSignedBody {
    /**
     * Ties these values to an existing order; it is stored as given and never compared with
     * apartmentId.
     */
    private String orderId;
    private String tenantsName;
    private String tenantsPhone;
    private String tenantsIdCard;
    private String tenantsAddress;
    /**
     * A separate value from apartmentId further down; the two are held side by side and never
     * related to each other here.
     */
    private String mansionId;

    /**
     * Unit number and area are text, so an area such as "85.5" stays a string and is not parsed
     * into a number.
     */
    private String unitNumber;
    private String area;

    /**
     * Rent and price are strings too, so a blank or non-numeric value passes through unchanged.
     */
    private String monthlyRent;
    private String unitPrice;
    /**
     * Start and end times are stored apart from each other and from tenancy, and nothing here
     * checks that they agree.
     */
    private String startTime;
    private String endTime;
    /**
     * The deposit kind and its amount sit in two independent fields, and either one may be set
     * without the other.
     */
    private String depositType;
    private String deposit;
    /**
     * The class defines no allowed values for this field; any text is accepted.
     */
    private String increasingType;
    /**
     * Used by the name shown, alongside taxes, as another free-text amount.
     */
    private String manageFei;
    private String taxes;
    private String apartmentId;
    private String tenancy; // 租期
    /**
     * Taken as given, with no set of valid values defined in this class.
     */
    private String type;

    /**
     * Fee and ratio are strings, so a ratio could arrive as "0.1" or "10" and this class does not
     * tell which.
     */
    private String platformFee;
    private String consultantCommissionRatio;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTenantsName() {
        return tenantsName;
    }

    public void setTenantsName(String tenantsName) {
        this.tenantsName = tenantsName;
    }

    public String getTenantsPhone() {
        return tenantsPhone;
    }

    public void setTenantsPhone(String tenantsPhone) {
        this.tenantsPhone = tenantsPhone;
    }

    public String getTenantsIdCard() {
        return tenantsIdCard;
    }

    public void setTenantsIdCard(String tenantsIdCard) {
        this.tenantsIdCard = tenantsIdCard;
    }

    public String getTenantsAddress() {
        return tenantsAddress;
    }

    public void setTenantsAddress(String tenantsAddress) {
        this.tenantsAddress = tenantsAddress;
    }

    public String getMansionId() {
        return mansionId;
    }

    public void setMansionId(String mansionId) {
        this.mansionId = mansionId;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMonthlyRent() {
        return monthlyRent;
    }

    public void setMonthlyRent(String monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getIncreasingType() {
        return increasingType;
    }

    public void setIncreasingType(String increasingType) {
        this.increasingType = increasingType;
    }

    public String getManageFei() {
        return manageFei;
    }

    public void setManageFei(String manageFei) {
        this.manageFei = manageFei;
    }

    public String getTaxes() {
        return taxes;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public String getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(String apartmentId) {
        this.apartmentId = apartmentId;
    }

    public String getTenancy() {
        return tenancy;
    }

    public void setTenancy(String tenancy) {
        this.tenancy = tenancy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatformFee() {
        return platformFee;
    }

    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

    public String getConsultantCommissionRatio() {
        return consultantCommissionRatio;
    }

    public void setConsultantCommissionRatio(String consultantCommissionRatio) {
        this.consultantCommissionRatio = consultantCommissionRatio;
    }
}
