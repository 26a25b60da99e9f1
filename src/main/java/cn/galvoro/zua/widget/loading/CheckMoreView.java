/*
 * Shows a one-line text state for checking more items: starting shows a "checking" string,
 * completion shows a "check more" prompt, and failure shows the caller's error message. Only
 * onLoadingFailure sets the ERROR state, so a tap on the row calls the reload listener only after
 * a failure. The text then stays until the next callback changes it.
 */
package cn.galvoro.zua.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;

public class CheckMoreView extends RelativeLayout implements ILoadingView {

	private TextView mStateView;

	/**
	 * Null until the first loading callback. A null state never matches ERROR in the click
	 * handler, so taps before any load do nothing.
	 */
	private State state;

	private RelativeLayout mLoadMoreLayout;

	private IReloadListener reloadListener;

	public CheckMoreView(Context context) {
		super(context);
		initView(context);
	}

	public CheckMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CheckMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_check_more_view, this, true);
		mStateView = (TextView) findViewById(R.id.txt_state);
		mLoadMoreLayout = (RelativeLayout) findViewById(R.id.layout_load_more);
		mLoadMoreLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (state == State.ERROR && reloadListener != null) {
					reloadListener.reload();
				}
			}
		});
	}

	@Override
	public void onLoadingStart() {
		state = State.NORMAL;
		mStateView.setText(getResources().getText(R.string.checking_more));
	}

	@Override
	public void onLoadingComplete() {
		state = State.NORMAL;
		mStateView.setText(getResources().getText(R.string.check_more));
	}

	@Override
	public void onLoadingFailure(int errCode, String errorMsg) {
		state = State.ERROR;
		mStateView.setText(errorMsg);
	}

	@Override
	public void setReloadListener(IReloadListener reloadDelegate) {
		this.reloadListener = reloadDelegate;
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	/**
	 * Overwrites only the text and leaves the state alone, so a tap still reloads only if the last
	 * callback was a failure.
	 */
	public void setStateText(CharSequence msg){
		mStateView.setText(msg);
	}
}
