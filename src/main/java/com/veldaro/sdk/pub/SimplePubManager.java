/*
 * Singleton with the same flow as PubManager: init creates an APPub, records the activity, fetches
 * the channel from ChannelManager, starts channel initialization and registers lifecycle callbacks
 * that relay the init activity's events to the channel. pay wraps each request in a new APPay
 * bound to that channel, and checkOrder, queryIAP and redeem go to APPub. It has no pause method
 * and logs nothing on a missing channel, and init neither destroys an earlier APPub nor checks
 * ChannelManager for null, so ChannelManager must be available before init runs.
 */
package com.veldaro.sdk.pub;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veldaro.sdk.core.base.channel.Channel;
import com.veldaro.sdk.core.base.channel.ChannelManager;
import com.veldaro.sdk.core.base.listener.CallbackListener;
import com.veldaro.sdk.core.others.ErrorCodes;
import com.veldaro.sdk.core.utils.LogUtils;
import com.veldaro.sdk.pub.listener.APExitListener;
import com.veldaro.sdk.pub.listener.APIAPListener;
import com.veldaro.sdk.pub.listener.APInitListener;
import com.veldaro.sdk.pub.listener.APOrderCheckListener;
import com.veldaro.sdk.pub.listener.APPayListener;
import com.veldaro.sdk.pub.listener.APRedeemListener;

public class SimplePubManager {

    private static final String TAG = "APPIC_PUB_MANAGER";

    /**
     * Set by init; while it is null, checkOrder, queryIAP and redeem do nothing and never call
     * their listeners.
     */
    private APPub pub;
    private APPay pay;
    /**
     * Set by init; pay and exit check it, while isMethodSupported and the lifecycle callbacks use
     * it directly.
     */
    private Channel channel;
    /**
     * Compared by reference in the lifecycle callbacks so only this activity's events reach the
     * channel.
     */
    private Activity activity;

    public static SimplePubManager getInstance() {
        return SimplePubManager.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized once, on the first getInstance call, which creates the
     * single shared instance.
     */
    private static class InstanceHolder {
        private static final SimplePubManager INSTANCE = new SimplePubManager();
    }

    /**
     * Reads channel directly, so it must only be called after an init that found a channel.
     */
    public boolean isMethodSupported(int method) {
        return this.channel.isSupportMethods(method);
    }

    public void init(Activity activity, String operatorSDKAppID, String operatorSDKAppSecret, final APInitListener listener) {
        this.pub = new APPub(activity, operatorSDKAppID, operatorSDKAppSecret);
        this.activity = activity;

        this.channel = ChannelManager.getInstance().getChannel();
        // On a missing channel the listener gets CHANNEL_NOT_FOUND and no lifecycle callbacks are
        // registered.
        if (this.channel == null) {
            listener.onFailure(ErrorCodes.CHANNEL_NOT_FOUND, ErrorCodes.getErrorMsg(ErrorCodes.CHANNEL_NOT_FOUND));
            return;
        }
        // Both outcomes of the channel's initialization are forwarded unchanged to the caller's
        // listener.
        this.channel.init(activity, new CallbackListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onFailure(code, msg);
            }
        });

        // Registered only when a channel was found, so the callbacks below can call channel
        // directly. A repeated init registers them once, not twice.
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void pay(Activity activity, String operatorSDKPayID, String operatorSDKEnvelopeID, APPayListener listener) {

        if (this.channel == null) {
            // A missing channel is reported via payFailed, with the envelope ID before the pay ID.
            listener.payFailed(operatorSDKEnvelopeID, operatorSDKPayID, ErrorCodes.CHANNEL_NOT_FOUND, ErrorCodes.getErrorMsg(ErrorCodes.CHANNEL_NOT_FOUND));
            return;
        }

        // Each call builds a new APPay and binds the channel to it before starting payment.
        this.pay = new APPay(operatorSDKPayID, operatorSDKEnvelopeID);
        this.pay.setChannel(this.channel);
        this.pay.pay(activity, listener);
    }

    public void checkOrder(Activity activity, String operatorSDKEnvelopeID, APOrderCheckListener listener) {
        if (this.pub != null) {
            this.pub.checkOrder(activity, operatorSDKEnvelopeID, listener);
        }
    }

    public void queryIAP(Activity activity, long timeoutMillis, APIAPListener listener) {
        if (this.pub != null) {
            this.pub.queryIAP(activity, timeoutMillis, listener);
        }
    }

    public void redeem(Activity activity, String code, APRedeemListener listener) {
        if (this.pub != null) {
            this.pub.redeem(activity, code, listener);
        }
    }

    public void exit(Activity activity, final APExitListener listener) {
        // Returns silently with no listener callback when init found no channel.
        if (this.channel == null) {
            return;
        }
        this.channel.exit(activity, new CallbackListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // 1003: the user cancelled the exit
                if (1003 == code) {
                    listener.onCancel();
                } else {
                    // Codes other than the cancel code pass through as failures.
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Held in a field so register and unregister receive the same object.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity == SimplePubManager.this.activity) {
                LogUtils.v(TAG, "onCreate()");
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity == SimplePubManager.this.activity) {
                LogUtils.v(TAG, "onStart()");
                SimplePubManager.this.channel.onStart(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == SimplePubManager.this.activity) {
                LogUtils.v(TAG, "onResume()");
                SimplePubManager.this.channel.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == SimplePubManager.this.activity) {
                LogUtils.v(TAG, "onPause()");
                SimplePubManager.this.channel.onPause(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity == SimplePubManager.this.activity) {
                LogUtils.v(TAG, "onStop()");
                SimplePubManager.this.channel.onStop(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == SimplePubManager.this.activity) {
                LogUtils.v(TAG, "onDestroy()");
                SimplePubManager.this.channel.onDestroy(activity);
                // Unhooks after the tracked activity's destroy is forwarded, so a later init must
                // register again.
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    };
}
