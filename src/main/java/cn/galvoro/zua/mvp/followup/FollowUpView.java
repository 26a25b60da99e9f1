/*
 * A list view for follow-up records that also receives the added record built from the request,
 * and image-upload results or errors.
 */
package cn.galvoro.zua.mvp.followup;

import cn.galvoro.zua.bean.TrailRecordBean;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.mvp.ZuaListView;

public interface FollowUpView extends ZuaListView {

    void addRecordSuccess(TrailRecordBean record);

    void addRecordFailure(int errorNo, String strMsg);

    void onUploadSuccess(UploadResultBean resultBean);

    void onUploadFailure(int errorNo, String strMsg);
}
