/*
 * List view for viewing records, plus callbacks for the outcome of cancelling a booking.
 */
package cn.galvoro.zua.mvp.lookings;

import cn.galvoro.zua.mvp.ZuaListView;

public interface LookingRecordView extends ZuaListView {
    void cancelSubscribeSuccess();
    void cancelSubscribeFailure(int code,String message);
}
