/*
 * Payment channel for Appic, built on the SDK's Channel base. It reports support only for method
 * code 2 and answers init with immediate success. In pay it reads third_pay_type from the trade
 * JSON to choose a payment route. Only the doky route acts: it pulls a URL out of a nested JSON
 * entry and opens it in APWebViewActivity, and the payment then continues inside that web page.
 */
package com.veldaro.sdk.channel.appic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.veldaro.sdk.core.base.channel.Channel;
import com.veldaro.sdk.core.base.listener.CallbackListener;
import com.veldaro.sdk.core.utils.LogUtils;
import com.veldaro.sdk.pub.activity.APWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Sdk extends Channel {

    private static final String TAG = "CHANNEL_APPIC";

    private CallbackListener payListener;

    private static final String THIRD_DOKYPAY = "doky";
    private static final String THIRD_ALIPAY = "alipay";
    private static final String THIRD_WXPAY = "weixin";

    @Override
    protected void load() {
        Log.v(TAG, "Appic plug-in loaded.");
    }

    @Override
    public boolean isSupportMethods(int method) {
        // Code 2 is the payment method, per its case comment, and any other code gives false.
        boolean flag = false;
        switch (method) {
            case 2: // 支付
                flag = true;
                break;
            default:
                flag = false;
                break;
        }

        return flag;
    }

    @Override
    public void init(Activity activity, CallbackListener listener) {
        // No setup is needed here, so success is reported at once, before init returns.
        listener.onSuccess();
    }

    @Override
    public void pay(Activity activity, String tradeInfo, CallbackListener listener) {
        LogUtils.v(TAG, "Pay print channel parameters : " + tradeInfo);
        this.payListener = listener;
        try {
            JSONObject js = new JSONObject(tradeInfo);
            // getString throws JSONException when the key is missing, and the catch below turns
            // that into a 1002 failure.
            String thirdPayType = js.getString("third_pay_type");

            switch (thirdPayType) {
                case THIRD_WXPAY: // 微信
                    break;
                case THIRD_DOKYPAY: // 朵可支付
                    thirdDokyPay(activity, js.toString());
                    break;
                case THIRD_ALIPAY: // 支付宝
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON or a missing field, whether here or inside thirdDokyPay, ends here
            // with code 1002 and the parser's message.
            listener.onFailure(1002, e.getMessage());
        }
    }

    @Override
    public void exit(Activity activity, CallbackListener listener) {
    }


    /**
     * 朵可支付
     */
    private void thirdDokyPay(Activity activity, String tradeInfo) throws JSONException {
        JSONObject js = new JSONObject(tradeInfo);
        // The doky entry is read as a string and parsed again, so its text must itself be a JSON
        // object, for example {"doky":"{\"url\":\"...\"}"}, which yields the inner url.
        JSONObject t = new JSONObject(js.getString(THIRD_DOKYPAY));
        String url = t.getString("url");

        // The URL reaches APWebViewActivity through the "url" extra; nothing here waits for or
        // reads the page's result.
        Intent intent = new Intent(activity, APWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
