/*
 * Receives an appeal's outcome: success message, or error number and message.
 */
package cn.galvoro.zua.mvp.evaluation;

public interface AppealView {

    void onAppealSuccess(String msg);

    void onAppealFailure(int errorNo, String strMsg);
}
