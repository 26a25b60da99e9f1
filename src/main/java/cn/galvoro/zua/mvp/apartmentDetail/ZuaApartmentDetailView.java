package cn.galvoro.zua.mvp.apartmentDetail;

import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.bean.ConcernBean;
import cn.galvoro.zua.network.BaseMvpView;

/**
 * 公寓详情界面view
 */

public interface ZuaApartmentDetailView extends BaseMvpView {
    //加载公寓详情数据
    void apartmentDetailData(ApartmentDetailBean apartmentDetailBean);

    //收藏公寓成功
    void followSuccess(ConcernBean concernBean);

    //收藏公寓失败
    void followFailure(int code, String msg);

    //取消关注成功
    void cancelFollowSuccess();

    //取消关注失败
    void cancelFollowFailure(int code, String msg);
}
