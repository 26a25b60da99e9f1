/*
 * Callbacks an EvaluatePresenter uses to report how an order review request ended.
 */
package cn.galvoro.zua.mvp.lookings;

public interface EvaluateView {
    void onEvaluateSuccess();
    void onEvaluateFailure(int code, String message);
}
