/*
 * Hooks through which an Application passes its attach, create and terminate steps on to another
 * object.
 */
package com.veldaro.sdk.core.base.lifecycle;

import android.app.Application;
import android.content.Context;

public interface IApplicationLifecycle {

    void onProxyAttachBaseContext(Context base, Application application);

    void onProxyCreate(Application application);

    void onProxyTerminate(Application application);
}
