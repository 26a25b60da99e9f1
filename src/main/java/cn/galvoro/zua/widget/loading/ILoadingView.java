/*
 * The callbacks a loading indicator receives through one load cycle, plus a way to hand it a
 * listener that asks for a reload.
 */
package cn.galvoro.zua.widget.loading;

public interface ILoadingView {

	enum State {
		ERROR, NORMAL, LOADING
	}

	public void onLoadingStart();

	public void onLoadingComplete();

	public void onLoadingFailure(int errCode, String errorMsg);

	public void setReloadListener(IReloadListener delegate);

	public boolean isVisible();
}
