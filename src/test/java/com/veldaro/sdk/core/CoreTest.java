package com.veldaro.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.veldaro.sdk.Await;
import com.veldaro.sdk.channel.appic.Sdk;
import com.veldaro.sdk.core.activity.APCoreDebugActivity;
import com.veldaro.sdk.core.base.channel.ChannelManager;
import com.veldaro.sdk.core.receiver.DebugReceiver;
import com.veldaro.sdk.core.track.APTrack;
import com.veldaro.sdk.core.track.TrackAPApplicationInvoker;
import com.veldaro.sdk.core.track.crash.ly.count.android.sdk.Countly;
import com.veldaro.sdk.core.utils.CoreUtils;
import com.veldaro.sdk.core.utils.LogUtils;
import com.veldaro.sdk.core.utils.Tools;
import com.veldaro.sdk.unitywrapper.APUnityApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = APUnityApplication.class)
public class CoreTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private void broadcast(String uri) {
        // As adb's shell, which holds DUMP, sends it.
        shadowOf(app).grantPermissions(Manifest.permission.DUMP);
        // Reset before each send, so no time stored by an earlier broadcast carries into this one.
        DebugReceiver.lastReceiveTime = 0L;
        app.sendBroadcast(new Intent(app.getPackageName(), Uri.parse(uri)));
        // Runs the queued delivery, so the receiver has acted when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private View overlay() {
        List<View> views = windows();
        // The newest window is the last view added.
        return views.get(views.size() - 1);
    }

    @Test
    public void appStartLoadsTheChannelNamedInThirdConfigAndRegistersTheDebugReceiver() {
        // "appic" is read from the channel properties file at start-up.
        assertEquals("appic", Tools.getDevInfo().getChannel());
        assertTrue(ChannelManager.getInstance().getChannel() instanceof Sdk);
        // The receiver must match the package-name action with a log URI.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(app.getPackageName(), Uri.parse("log://true"))));
    }

    @Test
    public void logBroadcastSwitchesTheLogOnAndOff() {
        // A sender without DUMP, as any other app, is not heard.
        app.sendBroadcast(new Intent(app.getPackageName(), Uri.parse("log://true")));
        shadowOf(Looper.getMainLooper()).idle();
        LogUtils.i("CoreTest", "not switched by another app");
        broadcast("log://true");
        LogUtils.i("CoreTest", "switched on");
        broadcast("log://false");
        LogUtils.i("CoreTest", "switched off");
        broadcast("log://true");
        // A log command with no value turns logging off, like false.
        broadcast("log:");
        LogUtils.i("CoreTest", "switched off by a log without a value");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CoreTest");
        // Of the four log lines only the one written while switched on is recorded.
        assertEquals(1, logs.size());
        assertEquals("switched on", logs.get(0).msg);
    }

    @Test
    public void displayBroadcastShowsTheStoredConfigAndItsButtonsWork() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay must show this config as its compact JSON text.
        CoreUtils.saveConfigToLocal(app, "TrackingConfig", new JSONObject().put("tracking", 1));
        broadcast("display://TrackingConfig");

        View overlay = overlay();
        TextView content = overlay.findViewById(com.veldaro.sdk.R.id.ap_sdk_textView);
        assertEquals("TrackingConfig", ((TextView) overlay.findViewById(com.veldaro.sdk.R.id.ap_sdk_titleView)).getText().toString());
        assertEquals("{\"tracking\":1}", content.getText().toString());

        // Tapping the text copies the JSON to the clipboard.
        content.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("{\"tracking\":1}", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The JSON button starts a VIEW intent and closes the overlay.
        overlay.findViewById(com.veldaro.sdk.R.id.ap_sdk_jsonBtn).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(windows().contains(overlay));

        // A second overlay checks the close button on its own.
        broadcast("display://TrackingConfig");
        overlay = overlay();
        overlay.findViewById(com.veldaro.sdk.R.id.ap_sdk_closeBtn).performClick();
        assertFalse(windows().contains(overlay));
    }

    @Test
    public void displayBroadcastForAConfigNotStoredSaysSo() {
        ShadowSettings.setCanDrawOverlays(true);
        broadcast("display://AdConfig");
        TextView content = overlay().findViewById(com.veldaro.sdk.R.id.ap_sdk_textView);
        // The receiver's not-found text, naming the config asked for.
        assertEquals("没找到<AdConfig>对应的config文件", content.getText().toString());
    }

    @Test
    public void displayBroadcastWithoutOverlayPermissionAsksForIt() {
        // Without overlay permission no window is added; a toast and the overlay-permission
        // settings screen come instead.
        ShadowSettings.setCanDrawOverlays(false);
        int windowsBefore = windows().size();
        broadcast("display://TrackingConfig");
        assertEquals("勾选允许显示在其他应用上，勾选之后重新发送命令", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(windowsBefore, windows().size());
    }

    @Test
    public void debugBroadcastOpensTheDebugPageWithTheIDsAndStoredConfigs() throws Exception {
        // IDs and a stored config that the debug page must list.
        APCore.setIDs("app1", "appic");
        CoreUtils.saveConfigToLocal(app, "TrackingConfig", new JSONObject().put("tracking", 1));
        broadcast("debug://");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(APCoreDebugActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(APCoreDebugActivity.class, started).setup().get();
        View content = page.findViewById(android.R.id.content);
        // The page's text view is the first child of the first child of the content view.
        String text = ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0)).getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("appID: app1") && text.contains("channelID: appic")
                && text.contains("TrackingConfig:\n{\"tracking\":1}"));
    }

    @Test
    public void trackingConfigFromTheBackendStartsCrashReportingAndActivitiesAreForwarded() {
        // Zeroes APTrack's lastInitTime by reflection, so a value left by an earlier init in this
        // JVM is cleared before init.
        ReflectionHelpers.setStaticField(APTrack.class, "lastInitTime", 0L);
        APTrack.init(app, "app1", "appic");
        // Waits until the TrackingConfig sent back by the local backend has been stored.
        Await.until(() -> CoreUtils.loadConfigFromLocal(app, "TrackingConfig").isNotEmpty());

        // Proxy create runs with the stored config and must start crash reporting on the local
        // backend's crash URL and key.
        new TrackAPApplicationInvoker().onProxyCreate(app);
        Countly countly = Countly.a();
        assertTrue(countly.b() && countly.isCrashReporting());
        assertEquals("http://localhost:18650/crash", countly.getServerURL());
        assertEquals("veldaro-crash-key", countly.getAppKey());

        // Starting an activity must raise the started count, and stopping it must bring it back.
        int started = countly.getStartedActivities();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(countly.getStartedActivities() > started);
        controller.stop();
        assertEquals(started, countly.getStartedActivities());
    }
}
