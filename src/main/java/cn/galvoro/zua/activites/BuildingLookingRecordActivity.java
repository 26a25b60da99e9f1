/*
 * Shows a two-tab record screen. A tab strip is inflated, placed in the centre of the title bar,
 * and driven by a ViewPager whose adapter holds a looking page and a signing page, both built by
 * BuildingRecordFragment.newInstance.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.TabPagerAdapter;
import cn.galvoro.zua.fragments.BuildingRecordFragment;
import cn.galvoro.zua.widget.PagerSlidingTabStrip;
import cn.galvoro.zua.widget.TitleBar;

public class BuildingLookingRecordActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager mPager;
    /**
     * The titles are read at indexes 0 and 1, so the array needs at least two entries.
     */
    @BindArray(R.array.counselor_record_tab)
    String[] mTitles;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_counselor_record);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so its layout parameters come from addContent below.
        PagerSlidingTabStrip tabLayout = (PagerSlidingTabStrip) LayoutInflater.from(this)
                .inflate(R.layout.include_record_tab, null, false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of addTab calls fixes the tab order: looking first with mTitles[0], then
        // signing with mTitles[1].
        adapter.addTab(BuildingRecordFragment.newInstance(BuildingRecordFragment.TYPE_LOOKING)
                , mTitles[0]);

        adapter.addTab(BuildingRecordFragment.newInstance(BuildingRecordFragment.TYPE_SIGNING)
                , mTitles[1]);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        mTitleBar.addContent(tabLayout, layoutParams);
        mPager.setAdapter(adapter);

        // Connected after setAdapter, so the pager already holds both pages when the strip is
        // attached.
        tabLayout.setViewPager(mPager);
    }
}
