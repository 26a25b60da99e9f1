/*
 * Stand-in for the Alipay SDK's PayTask (billing). No Alipay app or server is reached and nothing
 * is ever paid: payV2 returns at once with resultStatus "6001" (the user cancelled), unless a
 * test's own call has set another answer with setStandInResult (e.g. "9000" for paid);
 * resetStandInResult restores the cancelled answer. The last order string is kept for tests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED_STATUS = "6001";
    private static final String CANCELLED_MEMO = "用户取消";

    private static volatile String sResultStatus = CANCELLED_STATUS;
    private static volatile String sResult = "";
    private static volatile String sMemo = CANCELLED_MEMO;
    private static volatile String sLastOrderInfo;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** Returns the keys "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // showLoading and the activity are ignored here. The real payV2 blocks the calling thread
        // while Alipay's payment page is shown, with a loading indicator when showLoading is true.
        sLastOrderInfo = orderInfo;
        Map<String, String> answer = new HashMap<String, String>();
        synchronized (PayTask.class) {
            answer.put("resultStatus", sResultStatus);
            answer.put("result", sResult);
            answer.put("memo", sMemo);
        }
        return answer;
    }

    /** Stand-in only: the answer of every later payV2 (e.g. "9000" and a result string for paid). */
    public static void setStandInResult(String resultStatus, String result) {
        synchronized (PayTask.class) {
            sResultStatus = resultStatus;
            sResult = result == null ? "" : result;
            sMemo = "";
        }
    }

    /** Stand-in only: payV2 answers cancelled ("6001") again. */
    public static void resetStandInResult() {
        synchronized (PayTask.class) {
            sResultStatus = CANCELLED_STATUS;
            sResult = "";
            sMemo = CANCELLED_MEMO;
        }
    }

    /** Stand-in only: the order string of the last payV2 call, or null. */
    public static String getStandInLastOrderInfo() {
        return sLastOrderInfo;
    }
}
