/*
 * Adds confirm success and failure hooks to the paged ZuaListView callbacks.
 */
package cn.galvoro.zua.mvp.counselorlooking;

import cn.galvoro.zua.mvp.ZuaListView;

public interface CounselorLookingView extends ZuaListView {

    void onConfirmSuccess();

    void onConfirmFailure(int resultCode,String message);
}
