/*
 * A list footer row that shows text for loading more items: starting shows a loading-more string,
 * completion shows a load-more prompt, and failure shows the caller's error message. Only
 * onLoadingFailure sets ERROR. A tap on the row calls the reload listener only in that state and
 * leaves the displayed text for the next callback to change.
 */
package cn.galvoro.zua.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;

/**
 * 加载更多View
 */
public class LoadMoreView extends RelativeLayout implements ILoadingView{

	private TextView mStateView;
	/**
	 * Null until the first callback. A null state never matches ERROR, so taps before any load do
	 * nothing.
	 */
	private State state;
	private RelativeLayout mLoadMoreLayout;
	private IReloadListener reloadListener;

	public LoadMoreView(Context context) {
		super(context);
		initView(context);
	}

	public LoadMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_load_more_view, this, true);
		mStateView = (TextView) findViewById(R.id.txt_state);
		mLoadMoreLayout = (RelativeLayout) findViewById(R.id.layout_load_more);
		mLoadMoreLayout.setOnClickListener(new View.OnClickListener() {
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
		mStateView.setText(getResources().getText(R.string.loading_more));
	}

	@Override
	public void onLoadingComplete() {
		state = State.NORMAL;
		mStateView.setText(getResources().getText(R.string.load_more));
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
	 * Changes only the text. The state, and so whether a tap reloads, stays as the last callback
	 * left it.
	 */
	public void setStateText(CharSequence msg){
		mStateView.setText(msg);
	}
}
