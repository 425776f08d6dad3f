/*
 * Receives the WeChat open SDK's result after a payment, passes it on as an EventBus event and
 * closes. onCreate and onNewIntent both hand the delivering intent to IWXAPI.handleIntent, which
 * calls back onResp on this activity; when the SDK does not take the intent the screen finishes at
 * once. onResp turns a pay response into a success, cancel or fail event and then finishes.
 */
package com.selvito.feibotong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selvito.feibotong.bean.event.WxPayCancelEvent;
import com.selvito.feibotong.bean.event.WxPayFailEvent;
import com.selvito.feibotong.bean.event.WxPaySuccessEvent;
import com.selvito.feibotong.constant.AppConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信客户端支付完成后回到这里，把结果以 EventBus 事件发给发起支付的页面后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WxPaySuccessEvent(null));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new WxPayCancelEvent(null));
            } else {
                // Any error other than user cancel carries the SDK's error text, or a fixed
                // default message when that text is empty.
                EventBus.getDefault().post(new WxPayFailEvent(TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr));
            }
        }
        // Finishes for every response type, not only pay responses.
        finish();
    }
}
