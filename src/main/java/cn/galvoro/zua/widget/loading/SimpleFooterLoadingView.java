/*
 * A text-only footer indicator that shows caller-set strings on start and completion and the error
 * message on failure. Its state starts as LOADING, so a tap does nothing until a completion or
 * failure arrives. After that, a tap switches back to the start text and calls the reload
 * listener.
 */
package cn.galvoro.zua.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.galvoro.zua.utils.LogUtils;

/**
 * 简单的提示加载状态的提示view,通常用于显示为FooterView
 */
public class SimpleFooterLoadingView extends TextView implements ILoadingView {

	private final static String TAG = LogUtils.makeLogTag(SimpleFooterLoadingView.class);

	/**
	 * Both texts stay null until their setters run. In that case setText shows an empty line.
	 */
	private String mLoadingStart;

	private String mLoadingComplete;

	private IReloadListener mDelegateListener;

	private State mState = State.LOADING;

	public SimpleFooterLoadingView(Context context) {
		super(context);
		init();
	}

	public SimpleFooterLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SimpleFooterLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other indicators, a tap here reloads after a successful completion as
				// well, not only after a failure.
				if (mDelegateListener != null && mState != State.LOADING) {
					onLoadingStart();
					mDelegateListener.reload();
				}
			}
		});
	}

	public void setLoadingStart(String loadingStart) {
		mLoadingStart = loadingStart;
	}

	public void setLoadingComplete(String loadingComplete) {
		mLoadingComplete = loadingComplete;
	}

	@Override
	public void onLoadingStart() {
		mState = State.LOADING;
		setText(mLoadingStart);
		LogUtils.e(TAG, "onLoadingStart");
	}

	@Override
	public void onLoadingComplete() {
		mState = State.NORMAL;
		setText(mLoadingComplete);
	}

	@Override
	public void onLoadingFailure(int errCode, String errorMsg) {
		mState = State.ERROR;
		setText(errorMsg);
	}

	@Override
	public void setReloadListener(IReloadListener delegate) {
		mDelegateListener = delegate;
	}

	@Override
	public boolean isVisible() {
		return getVisibility() == VISIBLE;
	}
}
