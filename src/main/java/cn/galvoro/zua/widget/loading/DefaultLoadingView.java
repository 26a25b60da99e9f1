/*
 * A full-area placeholder that switches between a progress panel and a status panel holding an
 * image and a message. onLoadingStart shows the view with its progress panel, and onLoadingFailure
 * swaps to the status panel with an image chosen from the error code. onLoadingComplete hides the
 * whole view. A tap on the status panel after a failure goes back to the progress display and then
 * asks the reload listener to load again.
 */
package cn.galvoro.zua.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.network.StatusCode;
import cn.galvoro.zua.utils.LogUtils;

/**
 * 简单的提示加载状态的提示view
 */
public class DefaultLoadingView extends RelativeLayout implements ILoadingView, OnClickListener {

	private final static String TAG = LogUtils.makeLogTag(DefaultLoadingView.class);

	private Context mContext;

	private View mStatusLayout;

	private ImageView mStatusImage;

	private TextView mStatusMsg;

	private View mProgressLayout;

	private Animation mHideAnimation;

	private IReloadListener mReloadListener;

	private boolean mOpenAnim = true;

	/**
	 * Is ERROR only between a failure and the next start or completion. The click handler reads it
	 * to decide whether a tap reloads.
	 */
	private State mState = State.NORMAL;

	public DefaultLoadingView(Context context) {
		super(context);
		init(context);
	}

	public DefaultLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DefaultLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.default_loading_view, this, true);
		mStatusLayout = findViewById(R.id.status_layout);
		mStatusImage = (ImageView) findViewById(R.id.status_img);
		mStatusMsg = (TextView) findViewById(R.id.status_msg);
		mProgressLayout = findViewById(R.id.progress_layout);
		mHideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
		mStatusLayout.setOnClickListener(this);
	}

	/**
	 * Returns this so the call can be chained right after construction.
	 */
	public DefaultLoadingView openAnim(boolean openAnim) {
		this.mOpenAnim = openAnim;
		return this;
	}

	@Override
	public void onLoadingStart() {
		mState = State.NORMAL;
		if (!isVisible()) {
			setVisibility(View.VISIBLE);
		}
		if (mStatusLayout.getVisibility() != View.GONE) {
			mStatusLayout.setVisibility(View.GONE);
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
		mState = State.ERROR;
		// The three known codes keep the caller's message and each gets its own image. Any other
		// code replaces the message with the generic loading-failure string and the failure image,
		// so the caller's text for such a code is never shown.
		switch (errCode) {
			case StatusCode.ERR_EMPTY_DATA:
				setTextAndImage(errorMsg, R.mipmap.page_blank_space);
				break;
			case StatusCode.ERR_HTTP_NOT_FOUND:
				setTextAndImage(errorMsg, R.mipmap.page_not_found);
				break;
			case StatusCode.ERR_UNKNOWN:
				setTextAndImage(errorMsg, R.mipmap.data_loading_failure);
				break;
			default:
				setTextAndImage(mContext.getString(R.string.loading_failure), R.mipmap.data_loading_failure);
				break;
		}

	}

	@Override
	public void onClick(View v) {
		if (v == mStatusLayout) {
			if (mState == State.ERROR) {
				// Switching to the progress panel first also resets the state to NORMAL. A second
				// tap before the next failure therefore does not reload again.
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
	 * Hides the progress panel before showing the status panel so only one of the two is visible.
	 * The visibility checks skip set calls that would change nothing.
	 */
	protected void setTextAndImage(CharSequence msg, int setImage) {
		if (mProgressLayout.getVisibility() != View.GONE) {
			mProgressLayout.setVisibility(View.GONE);
		}
		if (mStatusLayout.getVisibility() != View.VISIBLE) {
			mStatusLayout.setVisibility(View.VISIBLE);
		}
		mStatusImage.setImageResource(setImage);
		mStatusMsg.setText(msg);
	}
}
