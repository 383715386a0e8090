/*
 * Singleton entry point that sends an app's calls either to the channel object supplied by
 * ChannelManager or to an APPub instance created during init. init has to run first: it replaces
 * any earlier APPub, records the activity, fetches the channel, starts its initialization and
 * hooks application-wide lifecycle callbacks. pay builds a fresh APPay bound to the stored channel
 * on each call, while checkOrder, queryIAP and redeem go to APPub. The lifecycle callbacks relay
 * start, resume, pause, stop and destroy of the init activity to the channel and unhook themselves
 * when that activity is destroyed.
 */
package com.veldaro.sdk.pub;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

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

public class PubManager {

    private static final String TAG = "APPIC_PUB_MANAGER";

    /**
     * Created by init; while it is null, checkOrder, queryIAP and redeem return without calling
     * their listeners.
     */
    private APPub pub;
    /**
     * Refers to the latest payment only; each pay call overwrites it.
     */
    private APPay pay;
    /**
     * Filled by init from ChannelManager and null until a channel is found; isMethodSupported,
     * pay, pause and exit check it before use.
     */
    private Channel channel;
    /**
     * Activity from the latest init; lifecycle events are matched against it by reference, so
     * events from other activities are ignored.
     */
    private Activity activity;

    public static PubManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, giving one shared instance across threads.
     */
    private static class InstanceHolder {
        private static final PubManager INSTANCE = new PubManager();
    }

    /**
     * Returns false instead of throwing when no channel has been stored yet.
     */
    public boolean isMethodSupported(int method) {
        if (channel == null) {
            Log.e(TAG, "Initialize loading channel exception. please use the packaging tool to export APK in order to use pub-related functions normally.");
            return false;
        }
        return channel.isSupportMethods(method);
    }

    public void init(Activity activity, String operatorSDKAppID, String operatorSDKAppSecret, final APInitListener listener) {

        // Destroying the previous APPub before replacing it keeps a repeated init from leaving an
        // older one alive.
        if (this.pub != null) {
            this.pub.destroy();
            this.pub = null;
        }

        this.pub = new APPub(activity, operatorSDKAppID, operatorSDKAppSecret);
        this.activity = activity;
        // When ChannelManager is absent the method returns with pub and activity set but no
        // channel and no lifecycle callbacks, and the listener is never called.
        if (ChannelManager.getInstance() == null) {
            Log.e(TAG, "Initialize loading channel exception. please use the packaging tool to export APK in order to use pub-related functions normally.");
            return;
        }
        this.channel = ChannelManager.getInstance().getChannel();
        // Failure is reported through the listener, and lifecycle callbacks are not registered in
        // this case.
        if (this.channel == null) {
            listener.onFailure(ErrorCodes.CHANNEL_NOT_FOUND, ErrorCodes.getErrorMsg(ErrorCodes.CHANNEL_NOT_FOUND));
            return;
        }
        // The wrapper forwards both outcomes of the channel's initialization unchanged to the
        // caller's listener.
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

        // Registered only after a non-null channel is stored, which the lifecycle callbacks rely
        // on when they dereference channel. A repeated init registers them once, not twice.
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void pay(Activity activity, String operatorSDKPayID, String operatorSDKEnvelopeID, APPayListener listener) {

        if (this.channel == null) {
            Log.e(TAG, "Initialize loading channel exception. please use the packaging tool to export APK in order to use pub-related functions normally.");
            // Reports the missing channel through payFailed, passing the envelope ID first and the
            // pay ID second.
            listener.payFailed(operatorSDKEnvelopeID, operatorSDKPayID, ErrorCodes.CHANNEL_NOT_FOUND, ErrorCodes.getErrorMsg(ErrorCodes.CHANNEL_NOT_FOUND));
            return;
        }

        // A new APPay is made per call and gets the channel before its pay runs, so a second pay
        // replaces the reference to the first.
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

    /**
     * Asks the channel to pause the game; without a channel it only logs.
     */
    public void pause(Activity activity){
        if (this.channel == null) {
            Log.e(TAG, "Initialize loading channel exception. please use the packaging tool to export APK in order to use pub-related functions normally.");
            return;
        }

        this.channel.pauseGame(activity);
    }

    public void exit(Activity activity, final APExitListener listener) {
        // Without a channel exit logs and returns, and the listener gets no callback.
        if (this.channel == null) {
            Log.e(TAG, "Initialize loading channel exception. please use the packaging tool to export APK in order to use pub-related functions normally.");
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
                    // Any other code is passed through unchanged as a failure.
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Kept in a field so the same instance is passed to both register and unregister; a new object
     * would not match the registered one.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity == PubManager.this.activity) {
                LogUtils.v(TAG, "onCreate()");
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity == PubManager.this.activity) {
                LogUtils.v(TAG, "onStart()");
                PubManager.this.channel.onStart(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == PubManager.this.activity) {
                LogUtils.v(TAG, "onResume()");
                PubManager.this.channel.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == PubManager.this.activity) {
                LogUtils.v(TAG, "onPause()");
                PubManager.this.channel.onPause(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity == PubManager.this.activity) {
                LogUtils.v(TAG, "onStop()");
                PubManager.this.channel.onStop(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == PubManager.this.activity) {
                LogUtils.v(TAG, "onDestroy()");
                PubManager.this.channel.onDestroy(activity);
                // Unregistering on destroy stops relaying events for a finished activity; a later
                // init registers the callbacks again.
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    };
}
