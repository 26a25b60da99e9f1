/*
 * Stand-in for the WeChat OpenSDK (WeChat pay is billing). No WeChat app is reached and nothing is
 * ever paid: the API reports a WeChat that supports payment, sendReq records the request and
 * returns true, and no response is delivered on its own. A test that wants an outcome reads the
 * sent request with getStandInSentRequests and calls deliverStandInPayResult, which starts the
 * app's <package>.wxapi.WXPayEntryActivity with the PayResp as WeChat does; handleIntent hands it
 * to the activity. setStandInSupportApi lets a test play an old WeChat.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    // The supported-API level reported by default: high enough for payment.
    private static final int DEFAULT_SUPPORT_API = 0x28000000;
    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final List<BaseReq> sSentRequests = new ArrayList<BaseReq>();
    private static volatile int sSupportApi = DEFAULT_SUPPORT_API;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The context is ignored and each call builds a new API that reaches no WeChat app,
        // whereas the real factory keeps the context to talk to the installed WeChat.
        return new StandInApi(appId);
    }

    /** Stand-in only: the requests sent through any IWXAPI, oldest first. */
    public static List<BaseReq> getStandInSentRequests() {
        synchronized (sSentRequests) {
            return new ArrayList<BaseReq>(sSentRequests);
        }
    }

    /** Stand-in only: forgets the sent requests and restores the default supported-API level. */
    public static void resetStandIn() {
        synchronized (sSentRequests) {
            sSentRequests.clear();
        }
        sSupportApi = DEFAULT_SUPPORT_API;
    }

    /** Stand-in only: the level getWXAppSupportAPI reports from now on. */
    public static void setStandInSupportApi(int level) {
        sSupportApi = level;
    }

    /**
     * Stand-in only: answers the last sent PayReq with errCode (BaseResp.ErrCode.ERR_OK for paid)
     * by starting the app's wxapi.WXPayEntryActivity, as WeChat does when it returns to the app.
     */
    public static void deliverStandInPayResult(Context context, int errCode) {
        String prepayId = null;
        for (BaseReq req : getStandInSentRequests()) {
            if (req instanceof PayReq) {
                prepayId = ((PayReq) req).prepayId;
            }
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.putExtra(EXTRA_ERR_STR, errCode == 0 ? "" : "支付未完成");
        intent.putExtra(EXTRA_PREPAY_ID, prepayId);
        context.startActivity(intent);
    }

    private static final class StandInApi implements IWXAPI {
        private String mAppId;

        StandInApi(String appId) {
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            // This always returns true, while the real registerApp can return false, for example
            // when WeChat is not installed.
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return sSupportApi;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only null is refused here, while the real sendReq also returns false when the
            // request fails its own argument check or WeChat cannot be reached.
            if (req == null) {
                return false;
            }
            synchronized (sSentRequests) {
                sSentRequests.add(req);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
