/*
 * Carries a city name. CounselorListFragment resets its filters and list on this event without
 * reading the name.
 */
package cn.galvoro.zua.event;

public class CityChangeEvent {

    private String mCityName;

    public CityChangeEvent(String cityName){
        this.mCityName = cityName;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }
}
