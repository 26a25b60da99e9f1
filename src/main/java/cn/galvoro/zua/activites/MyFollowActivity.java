/*
 * Shows the user's followed items as two swipeable pages, one of followed houses and one of
 * followed counselors, with a tab strip in the title bar to switch between them. onCreate binds
 * the titles and views, then initViews builds the pager adapter and links the strip to the pager.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.TabPagerAdapter;
import cn.galvoro.zua.fragments.FollowCounselorFragment;
import cn.galvoro.zua.fragments.FollowHouseFragment;
import cn.galvoro.zua.widget.PagerSlidingTabStrip;
import cn.galvoro.zua.widget.TitleBar;

public class MyFollowActivity extends BaseActivity {
    @BindArray(R.array.tenant_follow_tab) String[] mTitles;

    @BindView(R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.pager) ViewPager mPager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_my_follow);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The tab layout is inflated without a parent, so its root must itself be a
        // PagerSlidingTabStrip for the cast below to succeed.
        View tab = LayoutInflater.from(this).inflate(R.layout.include_record_tab, null, false);
        PagerSlidingTabStrip mTabs = (PagerSlidingTabStrip) tab;
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tabs are added in title order, so the array needs at least two entries: page 0 pairs
        // with mTitles[0] and page 1 with mTitles[1].
        adapter.addTab(new FollowHouseFragment(), mTitles[0]);
        adapter.addTab(new FollowCounselorFragment(), mTitles[1]);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The strip is centred in the title bar, as wide as its content and as tall as the bar.
        mTitleBar.addContent(tab, params);
        mPager.setAdapter(adapter);
        mTabs.setViewPager(mPager);
    }
}
