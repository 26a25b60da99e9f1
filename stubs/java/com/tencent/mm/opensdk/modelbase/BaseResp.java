/* Stand-in for the WeChat OpenSDK: the base of the responses WeChat hands to IWXAPIEventHandler.onResp. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    /** Values of errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public BaseResp() {
    }

    /** The command this answers, one of ConstantsAPI's COMMAND_* values. */
    public abstract int getType();
}
