/*
 * Pager adapter that pairs each added fragment with a tab title, kept in two lists that addTab
 * fills together.
 */
package cn.galvoro.zua.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends CommonPagerAdapter {
    /**
     * Index i holds the title of the i-th added fragment, so getPageTitle(position) matches the
     * page at that position.
     */
    private List<String> mTitleList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTab(Fragment fragment, String label) {
        addFragment(fragment);
        mTitleList.add(label);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList == null? "" : mTitleList.get(position);
    }
}
