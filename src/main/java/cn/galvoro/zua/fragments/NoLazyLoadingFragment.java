package cn.galvoro.zua.fragments;

import cn.galvoro.zua.network.BasePresenter;

/**
 * Marks the fragment as visible in onResume so that loading does not depend on a visibility
 * callback.
 */
public abstract class NoLazyLoadingFragment<P extends BasePresenter> extends LoadingFragment<P> {

  @Override
  public void onResume() {
    super.onResume();
    // The guard makes only the first resume while not yet visible trigger a load.
    if (!isVisible) {
      isVisible = true;
      if (isCanLoad()) {
        load();
        hasLoadOnce = true;
      }
    }
  }

}
