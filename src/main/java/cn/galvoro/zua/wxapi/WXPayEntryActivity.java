/*
 * Receives WeChat's callback intent and passes it to the WeChat SDK, which calls onReq or onResp
 * on this activity. The screen closes after every response. A successful pay response goes out as
 * a WXPaySuccessEvent on the default EventBus. Any other pay result shows a failure toast instead.
 */
package cn.galvoro.zua.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.galvoro.zua.R;
import cn.galvoro.zua.event.WXPaySuccessEvent;
import cn.galvoro.zua.utils.ToastUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns the pay result here (WeChat looks it up by this name); a paid result is posted as
 * WXPaySuccessEvent to the screen that sent the PayReq.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, APP_ID);
        // handleIntent returns false when the SDK cannot read the intent; there is then no
        // response to wait for, so the screen closes at once.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when the running activity is
        // reused.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses that are not pay responses skip both branches but still close the screen
        // below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Every code other than ERR_OK counts as a failure, including a user cancel.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WXPaySuccessEvent());
            } else {
                ToastUtils.showToast(R.string.wx_pay_failure);
            }
        }
        finish();
    }
}
