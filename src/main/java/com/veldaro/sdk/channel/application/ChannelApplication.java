/*
 * Lifecycle hook on the channel side that APApplication creates by reflection; all three callbacks
 * are empty, so it joins the dispatch loops with no effect.
 */
package com.veldaro.sdk.channel.application;

import android.app.Application;
import android.content.Context;

import com.veldaro.sdk.core.base.lifecycle.IApplicationLifecycle;

public class ChannelApplication implements IApplicationLifecycle {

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
