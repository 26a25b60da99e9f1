/*
 * Shows a paged list of statistics records with turnover and area totals, filtered by a date range
 * and by a province/city/county choice. Both pickers write into one shared query map, and each
 * page request from loadNext sends that map to the presenter, so a filter stays in force until its
 * picker clears it. Date choices take effect when the calendar's confirm button reloads the list,
 * while a region choice reloads it at once. Region data comes from RegionManager; when it is not
 * loaded yet, the presenter fetches it and onGetRegionSuccess opens the picker.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.StatisticsItemAdapter;
import cn.galvoro.zua.bean.RegionBean;
import cn.galvoro.zua.bean.StatisticsWrapperBean;
import cn.galvoro.zua.mvp.statistcs.StatisticsListPresenter;
import cn.galvoro.zua.mvp.statistcs.StatisticsListView;
import cn.galvoro.zua.tools.RegionManager;
import cn.galvoro.zua.utils.TimeUtils;
import cn.galvoro.zua.widget.calendar.CalendarDate;
import cn.galvoro.zua.widget.calendar.CalendarView;
import cn.galvoro.zua.widget.calendar.MonthAdapter;
import cn.galvoro.zua.widget.picker.RegionSelectorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StatisticsListActivity extends BaseListActivity<StatisticsListPresenter> implements StatisticsListView {


    @BindView(R.id.calendar)
    CalendarView mCalendar;
    @BindView(R.id.calendar_content)
    LinearLayout mCalendarContent;
    @BindView(R.id.select_calendar)
    TextView mSelectCalendar;
    @BindView(R.id.turnover_amount)
    TextView mTurnoverAmount;
    @BindView(R.id.turnover_area)
    TextView mTurnoverArea;
    @BindView(R.id.select_region)
    TextView mSelectRegion;

    private RegionSelectorView mRegionSelectorView;

    private StatisticsItemAdapter mAdapter;

    /**
     * Filter values keyed by the Extra constants, created in initContentView and read on every
     * page request. A cleared choice removes its key instead of storing null.
     */
    private Map<String,Object> mQueryParams;

    /**
     * Set by displayRegion and read by onGetRegionSuccess, so the early region fetch in
     * initContentView does not open the picker by itself. Nothing in this class sets it back to
     * false.
     */
    private boolean mShowRegion = false;

    @Override
    protected void initContentView() {
        super.initContentView();

        ButterKnife.bind(this);

        // Fetches region data up front so the region picker can usually open without waiting.
        mvpPresenter.getRegionList();

        mQueryParams = new HashMap<>();

        //日历范围
        mCalendar.setRangeMonth(TimeUtils.getPrevYearTime(), System.currentTimeMillis());

    }

    @Override
    protected StatisticsListPresenter createPresenter() {
        return new StatisticsListPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_statistics_list;
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null){
            mAdapter = new StatisticsItemAdapter();
        }

        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        mvpPresenter.getStatisticsList(page,getPageSize(),mQueryParams);
    }

    @Override
    public void onGetStatisticsSuccess(int page, StatisticsWrapperBean bean) {
        if (bean != null && bean.getResult() != null){

            // The turnover and area totals are shown only for the first page. For example, a bean
            // with turnover 1234.5 displays as "￥1234.50".
            if (page == getIndexPage()){
                mTurnoverAmount.setText(String.format("￥%.2f",bean.getTurnover()));
                mTurnoverArea.setText(String.format("%.2f㎡",bean.getTotalArea()));
            }

            onLoadSuccess(page,bean.getResult().getAllResult());
        }else {
            // A missing bean or result is still reported through onLoadSuccess, with no rows.
            onLoadSuccess(page,new ArrayList<>());
        }

    }

    @Override
    public void onGetRegionSuccess() {
        // Closes the progress dialog that displayRegion shows while it waits for region data.
        hideProgressDialog();

        //区域数据加载成功后，这里需要显示区域，否则不需要加载
        if (mShowRegion){
            displayRegion();
        }
    }

    @Override
    public void onGetRegionFailure() {
        // No picker opens on failure; tapping the region field again starts a new fetch.
        hideProgressDialog();
    }


    @OnClick({R.id.select_calendar_layout,R.id.select_region_layout,R.id.calendar_empty,R.id.confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.select_calendar_layout:
                this.displayCalendar();
                break;
            // Only hides the panel; dates already chosen stay in mQueryParams and apply on the
            // next load.
            case R.id.calendar_empty:
                mCalendarContent.setVisibility(View.GONE);
                break;
            case R.id.confirm:
                mCalendarContent.setVisibility(View.GONE);
                load();
                break;
            case R.id.select_region_layout:
                this.displayRegion();
                break;
            default:
                break;
        }
    }

    private void displayCalendar(){
        // Tapping the date field while the panel is open just closes it.
        if (mCalendarContent.getVisibility() == View.VISIBLE){
            mCalendarContent.setVisibility(View.GONE);
            return;
        }

        // Each selection updates the label and the map at once but does not reload. The label uses
        // TimeUtils.convertDot and the map value uses TimeUtils.convert. The two dates are joined
        // by a dash, so a missing end date gives "start-" and removes endTime from the map, and no
        // dates at all give "-".
        mCalendar.setCalendarSelectListener(new MonthAdapter.ICalendarSelectListener() {
            @Override
            public void onCalendarSelect(CalendarDate start, CalendarDate end) {
                StringBuilder builder = new StringBuilder();

                if (start == null){
                    mQueryParams.remove(Extra.EXTRA_START_DATE);
                }else {
                    builder.append(TimeUtils.convertDot(start.getYear(),start.getMonth(),start.getDay()));
                    mQueryParams.put(Extra.EXTRA_START_DATE,TimeUtils.convert(start.getYear(),start.getMonth(),start.getDay()));
                }

                builder.append("-");

                if (end == null){
                    mQueryParams.remove(Extra.EXTRA_END_DATE);
                }else {
                    builder.append(TimeUtils.convertDot(end.getYear(),end.getMonth(),end.getDay()));
                    mQueryParams.put(Extra.EXTRA_END_DATE, TimeUtils.convert(end.getYear(),end.getMonth(),end.getDay()));
                }



                mSelectCalendar.setText(builder.toString());
            }
        });

        mCalendarContent.setVisibility(View.VISIBLE);
    }

    private void displayRegion(){
        // If the picker is already showing, this call only dismisses it.
        if (mRegionSelectorView != null && mRegionSelectorView.isShow()){
            mRegionSelectorView.dismiss();
            return;
        }
        mShowRegion = true;
        if(RegionManager.getInstance().isLoadOnce()){
            // Built once from RegionManager's province, city and district lists and reused on
            // later calls.
            if (mRegionSelectorView == null){
                mRegionSelectorView = new RegionSelectorView(this
                        , RegionManager.getInstance().getAllProvince()
                        , RegionManager.getInstance().getAllCity()
                        , RegionManager.getInstance().getAllDistrict()
                        , new RegionSelectorView.OnSelectListener() {
                            @Override
                            public void OnSelectData(RegionBean first, RegionBean second, RegionBean third) {
                                // Names are joined with dashes, and each level's id is put in the
                                // map under its key, or removed when that level is null. For
                                // example, a province "P" with no city or county gives the label
                                // "P--" and leaves only provinceId in the map.
                                StringBuilder builder = new StringBuilder();

                                if (first != null){
                                    builder.append(first.getName());

                                    mQueryParams.put(Extra.EXTRA_PROVINCE,first.getId());
                                }else {
                                    mQueryParams.remove(Extra.EXTRA_PROVINCE);
                                }

                                builder.append("-");

                                if (second != null){
                                    builder.append(second.getName());

                                    mQueryParams.put(Extra.EXTRA_CITY,second.getId());
                                }else {
                                    mQueryParams.remove(Extra.EXTRA_CITY);
                                }

                                builder.append("-");

                                if (third != null){
                                    builder.append(third.getName());

                                    mQueryParams.put(Extra.EXTRA_COUNTY,third.getId());
                                }else {
                                    mQueryParams.remove(Extra.EXTRA_COUNTY);
                                }

                                mSelectRegion.setText(builder.toString());

                                load();
                            }
                        });
            }

            mRegionSelectorView.showDialog();
        }else {
            // The region request ends in onGetRegionSuccess or onGetRegionFailure, and both hide
            // this dialog.
            showProgressDialog();
            //地区数据未加载完成，等加载完成后重新调用弹窗显示方法
            mvpPresenter.getRegionList();
        }
    }


    /**
     * Keys for mQueryParams; each key is present only while its filter has a value.
     */
    public static class Extra{
        public static final String EXTRA_START_DATE = "startTime";
        public static final String EXTRA_END_DATE = "endTime";
        public static final String EXTRA_PROVINCE = "provinceId";
        public static final String EXTRA_CITY = "cityId";
        public static final String EXTRA_COUNTY = "countyId";
    }
}
