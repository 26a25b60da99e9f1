/*
 * Receives the owner's building list, or an error reported with a page.
 */
package cn.galvoro.zua.mvp.house;

import cn.galvoro.zua.bean.OwnerMansionBean;

import java.util.List;

public interface MyHouseView {
    void onLoadSuccess(List<OwnerMansionBean> list);
    void onLoadFailure(int page,int code,String errMsg);
}
