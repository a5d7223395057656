package com.cn.solvano.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cn.solvano.ui.help.LoginHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen (WeChat starts {package}.wxapi.WXEntryActivity). It has no layout: an
 * authorisation answer that carries a code is handed to LoginHelper, and the screen closes at
 * once, so LoginActivity.onResume finds the code and logs in with it. A refused or cancelled
 * authorisation only closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id LoginActivity sends the authorisation request with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent returns false for an intent it cannot handle. Only the callbacks below call
        // finish, so this screen is closed here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the screen is reused, the next callback arrives here instead of onCreate; setIntent
        // keeps getIntent current.
        setIntent(intent);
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
        // The type is checked before the cast because only a send-auth answer is a SendAuth.Resp.
        // A refused or cancelled answer leaves LoginHelper untouched.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginHelper.getInstance().setCode(((SendAuth.Resp) baseResp).code);
        }
        finish();
    }
}
