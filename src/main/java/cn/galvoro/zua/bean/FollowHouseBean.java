/*
 * Holds one building name together with its list of followed apartments as parsed from JSON.
 * getAllHouseList stamps the building name and a top flag onto the first apartment, so a flat list
 * of many such groups can tell where each group starts.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 所有的关注商品
 */
public class FollowHouseBean {


    /**
     * mansionName : 测试
     * apartments : [{"id":8,"name":"测试房26","square":86,"price":3660,"selected":false},{"id":9,"name":"测试房25","square":88,"price":366,"selected":false},{"id":10,"name":"测试房24","square":80,"price":3660,"selected":false},{"id":11,"name":"测试房23","square":90,"price":36660,"selected":false},{"id":12,"name":"测试房22","square":68,"price":366,"selected":false},{"id":13,"name":"测试房21","square":86,"price":3660,"selected":false},{"id":14,"name":"测试房20","square":89,"price":45,"selected":false},{"id":15,"name":"测试房19","square":88,"price":366,"selected":false}]
     */

    @SerializedName("mansionName")
    private String mMansionName;
    /**
     * The apartments are read from the JSON key "apartments" into ApartmentsBean objects.
     */
    @SerializedName("apartments")
    private List<ApartmentsBean> mAllHouse;

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        mMansionName = mansionName;
    }

    public List<ApartmentsBean> getAllHouse() {
        return mAllHouse;
    }

    public void setAllHouse(List<ApartmentsBean> allHouse) {
        mAllHouse = allHouse;
    }

    /**
     * 处理为统一一个list
     */
    public List<ApartmentsBean> getAllHouseList() {
        // Changes the first element in place and returns the same list instance, not a copy.
        // Calling it again only sets the same values again.
        if (mAllHouse!=null&&!mAllHouse.isEmpty()){
            ApartmentsBean bean=mAllHouse.get(0);
            bean.setMansionName(mMansionName);
            bean.setTop(true);
            return mAllHouse;
        }
        // Reached when the list is null or empty, which is then returned unchanged.
        return getAllHouse();
    }


}
