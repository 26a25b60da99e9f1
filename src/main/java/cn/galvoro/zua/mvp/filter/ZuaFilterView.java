/*
 * Receives a city's filter conditions, or an error number and message.
 */
package cn.galvoro.zua.mvp.filter;

import cn.galvoro.zua.bean.BuildingFilterBean;

public interface ZuaFilterView {

    void addFilterData(String city, BuildingFilterBean bean);

    void getFilterFailure(int errorNo, String msg);
}
