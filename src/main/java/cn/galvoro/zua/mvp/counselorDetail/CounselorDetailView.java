/*
 * Callbacks for the counselor detail screen: the loaded detail, plus success and failure hooks for
 * following and unfollowing. Each failure hook carries the result code and message.
 */
package cn.galvoro.zua.mvp.counselorDetail;

import cn.galvoro.zua.bean.ConcernBean;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.mvp.ZuaLoadingView;

public interface CounselorDetailView extends ZuaLoadingView {
    void onLoadSuccess(CounselorDetailBean detailBean);

    void followSuccess(ConcernBean concern);

    void followFailure(int resultCode,String message);

    void cancelFollowSuccess();

    void cancelFollowFailure(int resultCode,String message);
}
