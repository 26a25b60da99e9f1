/*
 * Feeds a ViewPager from a plain fragment list, with the page count equal to the list size.
 * Fragments can be added after construction.
 */
package cn.galvoro.zua.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 通用的ViewPager的adapter
 */

public class CommonPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> mAllFragments;

	public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mAllFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
	}

	public CommonPagerAdapter(FragmentManager fm) {
		this(fm, null);
	}

	/**
	 * Does not notify the pager, so a pager already showing this adapter needs
	 * notifyDataSetChanged to see the new page.
	 */
	public void addFragment(Fragment fragment) {
		mAllFragments.add(fragment);
	}

	@Override
	public Fragment getItem(int position) {
		return mAllFragments.get(position);
	}

	@Override
	public int getCount() {
		return mAllFragments.size();
	}

}
