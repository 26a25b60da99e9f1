/*
 * Receives paged apartment results or errors, tagged with the requesting id and page.
 */
package cn.galvoro.zua.mvp.house;

import cn.galvoro.zua.bean.ApartmentDetailBean;

import java.util.List;

public interface AllHouseView {
    void onLoadSuccess(int id,int page,List<ApartmentDetailBean> houseBeanList,boolean hasNext);
    void onLoadFailure(int id,int page,int code,String errMsg);
}
