package com.veldaro.sdk.ad;

import android.app.Application;
import android.content.Context;

import com.veldaro.sdk.core.base.lifecycle.IApplicationLifecycle;

/**
 * The ad module's lifecycle hooks, empty. APApplication loads this class by name.
 */
public class AdApplication implements IApplicationLifecycle {

    @Override
    public void onProxyAttachBaseContext(Context context, Application application) {

    }

    @Override
    public void onProxyCreate(Application application) {

    }

    @Override
    public void onProxyTerminate(Application application) {

    }
}
