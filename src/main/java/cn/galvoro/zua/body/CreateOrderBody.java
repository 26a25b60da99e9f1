/*
 * Holds five string values for an order request: an id, an apartment id, an apply time, and a
 * tenant's name and phone. The constructor fills all five at once and each has a plain getter and
 * setter, with no checking or parsing of any value.
 */
package cn.galvoro.zua.body;

public class CreateOrderBody {
    private String id;
    private String apartmentId;
    private String applyTime;
    private String tenantsName;
    private String tenantsPhone;

    /**
     * Arguments run id, apartmentId, applyTime, tenantsName, tenantsPhone, so the name comes
     * before the phone here even though the accessors list the phone first.
     */
    public CreateOrderBody(String id, String apartmentId, String applyTime, String tenantsName, String tenantsPhone) {
        this.id = id;
        this.apartmentId = apartmentId;
        this.applyTime = applyTime;
        this.tenantsName = tenantsName;
        this.tenantsPhone = tenantsPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(String apartmentId) {
        this.apartmentId = apartmentId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getTenantsPhone() {
        return tenantsPhone;
    }

    public void setTenantsPhone(String tenantsPhone) {
        this.tenantsPhone = tenantsPhone;
    }

    public String getTenantsName() {
        return tenantsName;
    }

    public void setTenantsName(String tenantsName) {
        this.tenantsName = tenantsName;
    }
}
