/*
 * List view callbacks plus the delete result, which is reported with the id given to
 * deleteLookingScheme.
 */
package cn.galvoro.zua.mvp.scheme;

import cn.galvoro.zua.mvp.ZuaListView;

public interface LookingSchemeView extends ZuaListView{
    void onDeleteSuccess(int position);

    void onDeleteFailure(int errorCode, String errorMsg);
}
