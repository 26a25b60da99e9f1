/*
 * Builds a counselor's records screen as two swipeable pages, viewings and signings, with the tab
 * strip placed in the title bar instead of the page body. The strip is inflated on its own and
 * added to the TitleBar. A TabPagerAdapter holds both fragments and their titles from
 * counselor_record_tab. The pager gets the adapter before the strip is linked to the pager.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.TabPagerAdapter;
import cn.galvoro.zua.fragments.CounselorLookingListFragment;
import cn.galvoro.zua.fragments.CounselorSigningListFragment;
import cn.galvoro.zua.widget.PagerSlidingTabStrip;
import cn.galvoro.zua.widget.TitleBar;

/**
 * A counselor's own records: viewings and signings in two tabs whose strip sits inside the title
 * bar. The counselor twin of BuildingLookingRecordActivity (same layout and tab titles).
 */
public class CounselorRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_counselor_record);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        // At least two entries are needed, because titles[0] and titles[1] are read; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        String[] titles = getResources().getStringArray(R.array.counselor_record_tab);

        // It is inflated with no parent and not attached, so it can go into the title bar with the
        // layout params built below.
        PagerSlidingTabStrip tabLayout = (PagerSlidingTabStrip) LayoutInflater.from(this)
                .inflate(R.layout.include_record_tab, null, false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of addTab fixes the page positions: 0 is viewings and 1 is signings, each
        // paired with the title at the same index.
        adapter.addTab(new CounselorLookingListFragment(), titles[0]);
        adapter.addTab(new CounselorSigningListFragment(), titles[1]);

        // Wrap the strip's width, fill the title bar's height, and center it there.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        titleBar.addContent(tabLayout, layoutParams);
        pager.setAdapter(adapter);
        // After setAdapter: the strip reads its titles from the pager's adapter.
        tabLayout.setViewPager(pager);
    }
}
