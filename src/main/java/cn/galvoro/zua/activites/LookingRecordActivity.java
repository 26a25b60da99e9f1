/*
 * Shows booking records in swipeable tabs, each a LookingRecordListFragment filtered by one
 * status. The titles come from the showings_record_tab array, paired by index with the status
 * filters.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.TabPagerAdapter;
import cn.galvoro.zua.bean.LookingRecordBean.LookingStatus;
import cn.galvoro.zua.fragments.LookingRecordListFragment;
import cn.galvoro.zua.widget.PagerSlidingTabStrip;

/**
 * 描述：预约记录页面
 */
public class LookingRecordActivity extends BaseActivity {

    @BindView(R.id.tab)
    PagerSlidingTabStrip mTab;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindArray(R.array.showings_record_tab)
    String[] mTabs;
    /**
     * Status filter for each tab, in tab order; STATUS_ALL is passed as the first filter. It must
     * be the same length as showings_record_tab.
     */
    private int[] mAllStatus = {LookingStatus.STATUS_ALL, LookingStatus.STATUS_ON_SUBSCRIBE,
            LookingStatus.STATUS_COMMENT, LookingStatus.STATUS_COMPLETE, LookingStatus.STATUS_CANCEL};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_looking_record);
        ButterKnife.bind(this);
        initPagers();
    }

    private void initPagers() {
        // If the array is missing or its length differs from the filters, the method returns early
        // and the pager gets no adapter, so no tabs appear.
        if (mTabs == null || mTabs.length != mAllStatus.length) {
            return;
        }
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < mAllStatus.length; i++) {
            tabPagerAdapter.addTab(LookingRecordListFragment.newInstance(mAllStatus[i]), mTabs[i]);
        }
        // A limit equal to the tab count keeps every tab's fragment alive while swiping, so lists
        // are not rebuilt.
        mPager.setOffscreenPageLimit(mTabs.length);
        mPager.setAdapter(tabPagerAdapter);
        // Attached after setAdapter so the strip can read the tab titles from the adapter.
        mTab.setViewPager(mPager);
    }
}
