/*
 * Pairs one content child with an optional loading-indicator child and forwards each loading
 * callback to the indicator. After inflation the content is hidden. Only onLoadingComplete shows
 * it again, so the content stays hidden during start and after a failure. The indicator comes from
 * XML as the second child or is swapped in later by setLoadingView, which also passes on a reload
 * listener stored before any indicator existed.
 */
package cn.galvoro.zua.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.galvoro.zua.utils.LogUtils;

public class LoadingRelativeLayout extends RelativeLayout implements ILoadingView {

	private final static String TAG = LogUtils.makeLogTag(LoadingRelativeLayout.class);

	/**
	 * Match-parent params used when an indicator is added in code, so it covers the whole layout.
	 */
	private LayoutParams mMatchParams;

	private Context mContext;

	private View mContentView;

	private ILoadingView mLoadingView;

	private IReloadListener mReloadListener;

	public LoadingRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public LoadingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mMatchParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Accepts one or two children. The first must not implement ILoadingView and becomes the
	 * content. A second child, if present, must implement it. Zero children, three or more, or an
	 * ILoadingView as the only child throw IllegalArgumentException.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final int childCount = getChildCount();
		if (childCount == 0) {
			throw new IllegalArgumentException("content view不能为空");
		} else if (childCount > 2) {
			throw new IllegalArgumentException("子节点数量不能大于2");
		} else if (childCount == 1) {
			View childView = getChildAt(0);
			if (!(childView instanceof ILoadingView)) {
				mContentView = childView;
			} else {
				throw new IllegalArgumentException("content view不能为空");
			}
		} else if (childCount == 2) {
			View childView = getChildAt(0);
			if (!(childView instanceof ILoadingView)) {
				mContentView = childView;
			} else {
				throw new IllegalArgumentException("first child view must be content view");
			}
			childView = getChildAt(1);
			if (childView instanceof ILoadingView) {
				mLoadingView = (ILoadingView) childView;
			} else {
				throw new IllegalArgumentException("second child view must be instance ILoadingView");
			}
		}
		hideContentView();
	}

	protected void hideContentView() {
		if (mContentView.getVisibility() != View.GONE) {
			mContentView.setVisibility(View.GONE);
		}
	}

	protected void showContentView() {
		if (mContentView.getVisibility() != View.VISIBLE) {
			mContentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 *  易于继承,设置ILoadingView继承类
	 * @param loadingView  LoadingView 的实现类
	 */
	public void setLoadingView(ILoadingView loadingView) {
		if (loadingView == null) {
			return;
		}
		// The old indicator at index 1 is removed first. The new one then takes index 1 and the
		// layout keeps at most two children.
		if(this.getChildCount()==2){
			this.removeViewAt(1);
		}
		// The cast needs the implementation to be a View. A non-View ILoadingView fails here with
		// ClassCastException.
		this.addView(((View) loadingView), 1, mMatchParams);
		this.mLoadingView=loadingView;
		if (mReloadListener != null) {
			mLoadingView.setReloadListener(mReloadListener);
		}
	}

	@Override
	public void onLoadingStart() {
		if (mLoadingView != null) {
			mLoadingView.onLoadingStart();
		}
	}

	@Override
	public void onLoadingComplete() {
		if (mLoadingView != null) {
			mLoadingView.onLoadingComplete();
		}
		showContentView();
	}

	@Override
	public void onLoadingFailure(int errCode, String errorMsg) {
		if (mLoadingView != null) {
			mLoadingView.onLoadingFailure(errCode, errorMsg);
		}
	}

	@Override
	public void setReloadListener(IReloadListener listener) {
		if (mLoadingView != null) {
			mLoadingView.setReloadListener(listener);
		} else {
			mReloadListener = listener;
		}
	}

	@Override
	public boolean isVisible() {
		return false;
	}
}
