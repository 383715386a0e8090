/*
 * Exposes one public entry point for the SDK, and each method forwards unchanged to the PubManager
 * singleton, so callers never touch PubManager directly. Results come back through the listener
 * passed to each call rather than through return values; isSupportMethods is the one method that
 * returns its answer. The @Keep annotations stop code shrinking from removing or renaming the
 * class and the marked methods, so the names callers link against stay stable.
 */
package com.veldaro.sdk.api;

import android.app.Activity;
import android.support.annotation.Keep;

import com.veldaro.sdk.pub.PubManager;
import com.veldaro.sdk.pub.listener.APExitListener;
import com.veldaro.sdk.pub.listener.APIAPListener;
import com.veldaro.sdk.pub.listener.APInitListener;
import com.veldaro.sdk.pub.listener.APOrderCheckListener;
import com.veldaro.sdk.pub.listener.APPayListener;
import com.veldaro.sdk.pub.listener.APRedeemListener;

@Keep
public class AppicPubSdk {


    /**
     * The instance is built only when getInstance first touches InstanceHolder, and JVM class
     * initialisation runs that step once, so every caller shares one object without locking.
     */
    private static class InstanceHolder {
        private static final AppicPubSdk instance = new AppicPubSdk();
    }

    public static AppicPubSdk getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * 是否支持此方法
     */
    public  boolean isSupportMethods(int method){
        // The method code is passed through as given; PubManager decides which codes count as
        // supported.
        return PubManager.getInstance().isMethodSupported(method);
    }

    /**
     * sdk初始化
     */
    @Keep
    public void init(Activity activity, String appid, String appkey, APInitListener listener) {
        PubManager.getInstance().init(activity, appid, appkey, listener);
    }

    /**
     * sdk支付接口
     */
    @Keep
    public void pay(Activity activity,
                          String iap_id,
                          String trade_info,
                          APPayListener listener) {
        PubManager.getInstance().pay(activity, iap_id, trade_info, listener);
    }

    /**
     * 检查订单
     * @param orderid 订单号
     */
    @Keep
    public void checkOrder(Activity activity,
                                 String orderid,
                                 APOrderCheckListener listener) {
        PubManager.getInstance().checkOrder(activity, orderid, listener);
    }

    /**
     * sdk加载iap的方法
     * @param timeoutMills 加载的超时时间
     */
    @Keep
    public void loadIAPList(Activity activity,
                                  long timeoutMills,
                                  APIAPListener listener) {
        // Loading the IAP list maps to PubManager.queryIAP, and the timeout is forwarded in
        // milliseconds as given.
        PubManager.getInstance().queryIAP(activity, timeoutMills, listener);
    }

    /**
     * sdk兑换码接口
     */
    @Keep
    public void redeemCode(Activity activity,
                                 String code,
                                 APRedeemListener listener) {
        PubManager.getInstance().redeem(activity, code, listener);
    }

    public void pauseGame(Activity activity) {
        PubManager.getInstance().pause(activity);
    }

    /**
     * sdk退出接口
     */
    @Keep
    public void exit(Activity activity,
                            APExitListener listener) {
        PubManager.getInstance().exit(activity, listener);
    }
}
