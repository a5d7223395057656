package com.cn.solvano.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cn.solvano.event.WxEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's callback screen (WeChat starts {package}.wxapi.WXPayEntryActivity). It has no
 * layout: the pay result code (0 paid, -1 error, -2 cancelled) is posted as a WxEvent for the
 * screen that started the payment (wxPayCallback), and the screen closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id the pay screens register.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reached instead of onCreate when the screen is reused; an intent it cannot handle closes
        // the screen.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other answer types post nothing.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A plain post, not a sticky one, so only subscribers registered at this moment get
            // it. The paying screen must still be registered while WeChat is in front.
            EventBus.getDefault().post(new WxEvent(baseResp.errCode));
        }
        finish();
    }
}
