package cn.galvoro.zua.fragments;

import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.network.BasePresenter;

/**
 * Every override returns an empty value: no layout, no presenter, no adapter, and loadNext does
 * nothing.
 */
public class SignedListFragment extends BaseListFragment {

  @Override
  protected int getContentView() {
    return 0;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void loadNext(int page) {

  }

  @Override
  public BaseAdapter getAdapter() {
    return null;
  }
}
