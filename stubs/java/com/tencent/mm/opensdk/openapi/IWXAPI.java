/* Stand-in for the WeChat OpenSDK: the app's handle on WeChat (billing: the stand-in never pays, see WXAPIFactory). */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Hands the response carried by an Intent from WeChat to the handler; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
