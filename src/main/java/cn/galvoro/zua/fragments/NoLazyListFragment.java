package cn.galvoro.zua.fragments;

import cn.galvoro.zua.network.BasePresenter;

/**
 * A list fragment that loads the first time it resumes after being prepared, instead of waiting to
 * become visible to the user.
 */
public abstract class NoLazyListFragment<P extends BasePresenter> extends BaseListFragment<P> {

  @Override
  public void onResume() {
    super.onResume();
    if (isCanLoad()) {
      load();
      hasLoadOnce = true;
    }
  }

  @Override
  public boolean isCanLoad() {
    // Visibility is ignored here, so the load happens exactly once per instance once the view is
    // prepared.
    return isPrepared && !hasLoadOnce;
  }
}
