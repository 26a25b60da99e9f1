/*
 * Fetches one operator summary through StatisticsDetailPresenter and writes its six figures into
 * rows looked up once in initContentView. The loading base calls load to start the request. The
 * presenter answers either through the success callback, which fills the rows, or through the
 * failure callback, which passes the code and message to the loading state unchanged. The deal
 * statistics row only navigates and does not depend on the request.
 */
package cn.galvoro.zua.activites;

import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.StatisticsDetailBean;
import cn.galvoro.zua.mvp.statistcs.StatisticsDetailPresenter;
import cn.galvoro.zua.mvp.statistcs.StatisticsDetailView;
import cn.galvoro.zua.network.StatusCode;
import cn.galvoro.zua.widget.GroupItemLayout;

/**
 * Operation summary (operator role): counts of buildings, counselors, apartments and members, the
 * deal total and app visits. The "deal statistics" row opens the filtered deal list.
 */
public class StatisticsActivity extends LoadingActivity<StatisticsDetailPresenter> implements StatisticsDetailView {

    private GroupItemLayout mMansionCount;
    private GroupItemLayout mConsultantCount;
    private GroupItemLayout mApartmentCount;
    private GroupItemLayout mMemberCount;
    private GroupItemLayout mTurnover;
    private GroupItemLayout mAppPV;

    @Override
    protected StatisticsDetailPresenter createPresenter() {
        return new StatisticsDetailPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_statistics;
    }

    @Override
    protected void initContentView() {
        // Rows are cached in fields because the success callback writes to them, so that callback
        // must not run before this method.
        mMansionCount = (GroupItemLayout) findViewById(R.id.mansion_count);
        mConsultantCount = (GroupItemLayout) findViewById(R.id.consultant_count);
        mApartmentCount = (GroupItemLayout) findViewById(R.id.apartment_count);
        mMemberCount = (GroupItemLayout) findViewById(R.id.member_count);
        mTurnover = (GroupItemLayout) findViewById(R.id.turnover);
        mAppPV = (GroupItemLayout) findViewById(R.id.app_pv);
        findViewById(R.id.deal_statistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(StatisticsListActivity.class);
            }
        });
    }

    @Override
    protected void load() {
        mvpPresenter.getOperateStatistics();
    }

    @Override
    public void onGetStatisticsDetailSuccess(StatisticsDetailBean bean) {
        // A null bean is shown as the no-data failure rather than left as empty rows.
        if (bean == null) {
            onLoadingFailure(StatusCode.ERR_EMPTY_DATA, getString(R.string.no_data));
            return;
        }
        onLoadingSuccess();
        mMansionCount.setContent(String.valueOf(bean.getMansionCount()));
        mConsultantCount.setContent(String.valueOf(bean.getConsultantCount()));
        mApartmentCount.setContent(String.valueOf(bean.getApartmentCount()));
        mMemberCount.setContent(String.valueOf(bean.getMemberCount()));
        // Formats with two decimals in the default locale, so 12345.6 becomes 12345.60, or
        // 12345,60 where that locale uses a decimal comma.
        mTurnover.setContent(String.format("%.2f", bean.getTurnover()));
        mAppPV.setContent(String.valueOf(bean.getAppPV()));
    }

    @Override
    public void onGetStatisticsDetailFailure(int code, String message) {
        onLoadingFailure(code, message);
    }
}
