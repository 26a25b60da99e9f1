/*
 * Hosts five tab fragments in one container, driven by a RadioGroup: checking a tab shows its
 * fragment and hides the rest. After recreation, fragments are found again by tag, so restored
 * instances are reused rather than added a second time. The activity also listens on the default
 * EventBus for home-page events that switch tabs, first passing any filters through
 * FilterChangeManager. It starts and stops CityManager over its own lifetime.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.galvoro.zua.R;
import cn.galvoro.zua.event.FilterChangeEvent;
import cn.galvoro.zua.event.IndexToCounselorEvent;
import cn.galvoro.zua.event.IndexToHouseEvent;
import cn.galvoro.zua.fragments.CounselorListFragment;
import cn.galvoro.zua.fragments.HouseResourceFragment;
import cn.galvoro.zua.fragments.MapFragment;
import cn.galvoro.zua.fragments.MineFragment;
import cn.galvoro.zua.fragments.ZuaIndexFragment;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.tools.DialogManager;
import cn.galvoro.zua.tools.FilterChangeManager;

/**
 * The main screen: a bottom tab bar over the home, houses, map, counsellors and mine tabs. A tab's
 * fragment is created when first shown; hidden tabs are paused, so the shown one resumes.
 */
public class ZuaMainActivity extends BaseActivity {
    /**
     * A tab's position in this array is the index used by createFragment and by the tag "tab_" +
     * index, so reordering the ids changes which fragment each tab gets.
     */
    private static final int[] TAB_IDS = {R.id.tab_index, R.id.tab_house, R.id.tab_map, R.id.tab_counselor, R.id.tab_mine};
    /**
     * Tab fragments cached by index. A null entry was either never created or has not been looked
     * up yet after recreation.
     */
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private RadioGroup mTabs;

    /**
     * Restarts the main screen over whatever is above it, so it is rebuilt for the current user.
     */
    public static void gotoHome(Context context) {
        Intent intent = new Intent(context, ZuaMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_main);
        mTabs = (RadioGroup) findViewById(R.id.main_tabs);
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showFragment(i);
                    }
                }
            }
        });
        // Checking the home tab fires the listener above, so the first tab shown is home. This
        // call must come after the listener is set.
        mTabs.check(R.id.tab_index);
        EventBus.getDefault().register(this);
        CityManager.getInstance().init(this);
        // The agreement dialog appears only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            DialogManager.showAgreementDialog(this);
        }
    }

    /**
     * Any index other than 1 to 4, including 0, yields the home fragment.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return HouseResourceFragment.newInstance(null);
            case 2:
                return new MapFragment();
            case 3:
                return CounselorListFragment.newInstance(null);
            case 4:
                return new MineFragment();
            default:
                return new ZuaIndexFragment();
        }
    }

    private void showFragment(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                // After recreation the array is empty but the FragmentManager still holds the old
                // fragments under their tags. They are looked up before deciding to add new ones.
                mFragments[i] = manager.findFragmentByTag("tab_" + i);
            }
            if (i != index && mFragments[i] != null && !mFragments[i].isHidden()) {
                // Fragments that are already hidden are skipped, so only the one currently visible
                // is hidden and capped at STARTED.
                transaction.hide(mFragments[i]).setMaxLifecycle(mFragments[i], Lifecycle.State.STARTED);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            transaction.add(R.id.main_container, mFragments[index], "tab_" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        // Raising the shown tab to RESUMED undoes the STARTED cap it got when it was hidden
        // earlier.
        transaction.setMaxLifecycle(mFragments[index], Lifecycle.State.RESUMED);
        // Allowing state loss lets a tab switch triggered by an event after onSaveInstanceState
        // commit without throwing; that switch may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A home page search or shortcut: hands its filters to the houses tab and shows it.
     */
    @Subscribe
    public void onIndexToHouseEvent(IndexToHouseEvent event) {
        FilterChangeEvent filterChangeEvent = new FilterChangeEvent(event.getType());
        filterChangeEvent.addFilters(event.getFilterBean(), event.getRegionFilterBean(), event.getAreaFilterBean());
        // The filter is stored under the houses fragment's key before the tab switch, so the
        // houses tab can look it up by FILTER_KEY.
        FilterChangeManager.getInstance().addFilterChange(HouseResourceFragment.FILTER_KEY, filterChangeEvent);
        mTabs.check(R.id.tab_house);
    }

    @Subscribe
    public void onIndexToCounselorEvent(IndexToCounselorEvent event) {
        mTabs.check(R.id.tab_counselor);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
        CityManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
