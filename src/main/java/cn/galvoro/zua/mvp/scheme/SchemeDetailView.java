/*
 * Adds the detail-loaded callback to the list view contract, whose onLoadFailure carries errors.
 */
package cn.galvoro.zua.mvp.scheme;

import cn.galvoro.zua.bean.SchemeDetailBean;
import cn.galvoro.zua.mvp.ZuaListView;

public interface SchemeDetailView extends ZuaListView {
    void getSchemeDetailSuccess(SchemeDetailBean bean);
}
