/*
 * Channels subclass this. Subclasses must implement load, isSupportMethods, init, pay and exit,
 * and callers get results through a CallbackListener.
 */
package com.veldaro.sdk.core.base.channel;

import android.app.Activity;

import com.veldaro.sdk.core.base.listener.CallbackListener;

/**
 * A channel plug-in. The pause and lifecycle calls do nothing unless a channel overrides them.
 */
public abstract class Channel {

    /**
     * Protected, so code outside the package and subclasses cannot call it directly.
     */
    protected abstract void load();

    public abstract boolean isSupportMethods(int method);

    public abstract void init(Activity activity, CallbackListener listener);

    public abstract void pay(Activity activity, String tradeInfo, CallbackListener listener);

    public abstract void exit(Activity activity, CallbackListener listener);

    public void pauseGame(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
