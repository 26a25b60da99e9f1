/*
 * The callback an indicator invokes when the user taps to retry a load.
 */
package cn.galvoro.zua.widget.loading;

/**
 * 重新加载回调
 */
public interface IReloadListener {
	void reload();
}
