/*
 * Starts the SDK from the Android Application lifecycle. In attachBaseContext it stores the app
 * context in APCore, then builds a static list of lifecycle hooks for the channel, ad and track
 * modules. Each hook is created by reflection, so a module that is absent is simply skipped; the
 * same step also loads channel config and initialises ads. onCreate registers a debug broadcast
 * receiver and passes onProxyCreate to each hook, and onTerminate passes on onProxyTerminate. The
 * static entry points need onApplicationAttachBaseContext to run first, because that call creates
 * the list the others iterate.
 */
package com.veldaro.sdk.core;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.Keep;

import com.veldaro.sdk.core.base.ad.AdManager;
import com.veldaro.sdk.core.base.channel.ChannelManager;
import com.veldaro.sdk.core.base.lifecycle.IApplicationLifecycle;
import com.veldaro.sdk.core.others.ThirdParams;
import com.veldaro.sdk.core.receiver.DebugReceiver;
import com.veldaro.sdk.core.utils.Tools;

import java.util.HashMap;
import java.util.LinkedList;

public class APApplication extends Application {

    /**
     * Static so the public static entry points share one hook list; only initialize fills it, in
     * channel, ad, track order, which is also the order the callbacks run.
     */
    private static LinkedList<IApplicationLifecycle> lifecycles;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        onApplicationAttachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        onApplicationTerminate(this);
    }

    /**
     * Being public and static, these methods can be called from an Application that does not
     * extend this class, which then drives the same setup from its own callbacks.
     */
    @Keep
    public static void onApplicationCreate(Application application) {

        if (application != null) {

            // A failure while setting the context is printed and swallowed, so receiver
            // registration and hook dispatch still run.
            try {
                APCore.setContext(application.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        registerDebugReceiver(application);

        for (IApplicationLifecycle lifecycle : lifecycles) {
            lifecycle.onProxyCreate(application);
        }
    }

    @Keep
    public static void onApplicationAttachBaseContext(Context context, Application application) {

        if (application != null) {
            try {
                APCore.setContext(application.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list is created once and reused; initialize clears it first, so a repeat call
        // rebuilds the hooks instead of adding duplicates.
        if (lifecycles == null) {
            lifecycles = new LinkedList<>();
        }

        // Receives the base context rather than the application context for asset reads and
        // manager setup.
        initialize(context);
    }

    @Keep
    public static void onApplicationTerminate(Application application) {
        for (IApplicationLifecycle lifecycle : lifecycles) {
            lifecycle.onProxyTerminate(application);
        }
    }


    private static void registerDebugReceiver(Application application) {
        IntentFilter filter = new IntentFilter();
        // An intent matches only if its action is the package name and its data URI uses the
        // display, log or debug scheme.
        filter.addAction(application.getPackageName());
        filter.addDataScheme("display");
        filter.addDataScheme("log");
        filter.addDataScheme("debug");
        // Only a sender holding DUMP, such as adb's shell, reaches it; other apps cannot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The overload that takes a flags argument exists only from API 26, so older releases
            // use the four-argument call below.
            application.getApplicationContext().registerReceiver(new DebugReceiver(), filter,
                    Manifest.permission.DUMP, null, Context.RECEIVER_EXPORTED);
        } else {
            application.getApplicationContext().registerReceiver(new DebugReceiver(), filter,
                    Manifest.permission.DUMP, null);
        }
    }

    private static void initialize(Context context) {
        lifecycles.clear();

        // Dev info and the channel are loaded only when ChannelManager finds a channel for this
        // context; the ad and track hooks are added either way.
        if (ChannelManager.exists(context)) {
            addChannelApplication();
            loadDevInfo(context);
            loadChannel(context);
        }
        addAdApplication();
        initAds(context);
        // Ads are always initialised, but APCore is told of an ad module only when
        // AdManager.exists confirms one.
        if (AdManager.exists(context)) {
            APCore.onAdModuleExists();
        }

        addTrackApplication();
    }

    private static void initAds(Context context) {
        AdManager.init(context);
    }

    private static void loadDevInfo(Context context) {
        // Reads key/value pairs from the assets file third_config.properties, wraps them in
        // ThirdParams and stores them as the global dev info through Tools.
        HashMap<String, String> devInfo = Tools.getAssetsPropConfig(context,
                "third_config.properties");

        ThirdParams tp = new ThirdParams(devInfo);
        Tools.setDevInfo(tp);
    }


    private static void loadChannel(Context context) {
        ChannelManager.init(context).load();
    }

    private static void addChannelApplication() {
        // The class is loaded by name so a build can leave it out; ClassNotFoundException and
        // instantiation errors are only printed, and the list is left without this hook.
        try {
            Class<?> c = Class.forName("com.veldaro.sdk.channel.application.ChannelApplication");
            lifecycles.add((IApplicationLifecycle)c.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    private static void addTrackApplication() {
        // Uses the same reflective pattern as the channel hook and adds the track module's
        // lifecycle last.
        try {
            Class<?> c =Class.forName("com.veldaro.sdk.core.track.TrackAPApplicationInvoker");
            lifecycles.add((IApplicationLifecycle)c.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    private static void addAdApplication() {
        try {
           Class<?> c = Class.forName("com.veldaro.sdk.ad.AdApplication");
           lifecycles.add((IApplicationLifecycle)c.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }
}
