/*
 * A compact indicator that switches between a progress panel and a single message text.
 * onLoadingStart shows the view with its progress panel, onLoadingFailure shows the message
 * instead, and onLoadingComplete hides the whole view. A tap on the message after a failure
 * returns to the progress display and then calls the reload listener.
 */
package cn.galvoro.zua.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.network.StatusCode;
import cn.galvoro.zua.utils.LogUtils;

public class SmallLoadingView extends RelativeLayout implements ILoadingView, OnClickListener {

	private final static String TAG = LogUtils.makeLogTag(DefaultLoadingView.class);

	private Context mContext;

	private TextView mStatusMsg;

	private View mProgressLayout;

	private IReloadListener mReloadListener;

	private State mState = State.NORMAL;

	public SmallLoadingView(Context context) {
		super(context);
		init(context);
	}

	public SmallLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SmallLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.small_loading_view, this, true);
		mStatusMsg = (TextView) findViewById(R.id.status_msg);
		mProgressLayout = findViewById(R.id.progress_layout);
		// Only the message text listens for clicks, so taps on the progress panel never trigger a
		// reload.
		mStatusMsg.setOnClickListener(this);
	}

	@Override
	public void onLoadingStart() {
		mState = State.NORMAL;
		if (!isVisible()) {
			setVisibility(View.VISIBLE);
		}
		if (mStatusMsg.getVisibility() != View.GONE) {
			mStatusMsg.setVisibility(View.GONE);
		}
		if (mProgressLayout.getVisibility() != View.VISIBLE) {
			mProgressLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingComplete() {
		mState = State.NORMAL;
		if (isVisible()) {
			setVisibility(GONE);
		}
	}

	@Override
	public void onLoadingFailure(int errCode, String errorMsg) {
		LogUtils.e(TAG, "errCode:" + errCode + ",msg:" + errorMsg);
		mState = State.ERROR;
		// The three known codes show the caller's message unchanged. Any other code shows the
		// generic loading-failure string in place of the caller's text.
		switch (errCode) {
			case StatusCode.ERR_HTTP_NOT_FOUND:
			case StatusCode.ERR_EMPTY_DATA:
			case StatusCode.ERR_UNKNOWN:
				setFailureMsg(errorMsg);
				break;
			default:
				setFailureMsg(mContext.getString(R.string.loading_failure));
				break;
		}

	}

	@Override
	public void onClick(View v) {
		if (v == mStatusMsg) {
			if (mState == State.ERROR) {
				// onLoadingStart resets the state to NORMAL and hides the message that was tapped.
				// Repeated taps while reloading therefore cannot reload again.
				onLoadingStart();
				if (mReloadListener != null) {
					mReloadListener.reload();
				}
			}
		}
	}

	@Override
	public void setReloadListener(IReloadListener delegate) {
		mReloadListener = delegate;
	}

	@Override
	public boolean isVisible() {
		return getVisibility() == VISIBLE;
	}

	/**
	 * Hides the progress panel before showing the message so the two never appear together.
	 */
	protected void setFailureMsg(CharSequence msg) {
		if (mProgressLayout.getVisibility() != View.GONE) {
			mProgressLayout.setVisibility(View.GONE);
		}
		if (mStatusMsg.getVisibility() != View.VISIBLE) {
			mStatusMsg.setVisibility(View.VISIBLE);
		}
		mStatusMsg.setText(msg);
	}
}
