/*
 * Stand-in for the WeChat OpenSDK (WeChat pay is billing). No WeChat app is reached and nothing is
 * ever paid: the API reports a WeChat that supports payment, sendReq records the request and
 * returns true, and no response (no success) is ever delivered. A test that wants the paid path
 * reads the sent request with getStandInSentRequests and then delivers the outcome itself (for
 * Zua, by posting its WXPaySuccessEvent). setStandInSupportApi lets a test play an old WeChat.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    // The supported-API level reported by default: high enough for payment.
    private static final int DEFAULT_SUPPORT_API = 0x28000000;
    private static final List<BaseReq> sSentRequests = new ArrayList<BaseReq>();
    private static volatile int sSupportApi = DEFAULT_SUPPORT_API;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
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

    private static final class StandInApi implements IWXAPI {
        private String mAppId;

        StandInApi(String appId) {
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return sSupportApi;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null) {
                return false;
            }
            synchronized (sSentRequests) {
                sSentRequests.add(req);
            }
            return true;
        }
    }
}
