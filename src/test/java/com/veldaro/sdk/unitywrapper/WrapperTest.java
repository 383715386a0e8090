package com.veldaro.sdk.unitywrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldaro.sdk.Await;
import com.veldaro.sdk.R;
import com.veldaro.sdk.ad.video.APVideo;
import com.veldaro.sdk.ad.video.APVideoActivity;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.track.APTrack;
import com.veldaro.sdk.core.utils.CoreUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = APUnityApplication.class)
public class WrapperTest {

    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    private PrintStream stdout;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        stdout = System.out;
        System.setOut(new PrintStream(unity, true, "UTF-8"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReflectionHelpers.setStaticField(APTrack.class, "lastInitTime", 0L);
        APSDKUnityWrapper.init(activity, "app1", "appic");
        awaitMessage("csInitSuccess()");
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private String messages() {
        try {
            return unity.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void awaitMessage(String call) {
        Await.until(() -> messages().contains("UnitySendMessage APSDKServiceDelegate." + call));
    }

    private String awaitPayload(String method) {
        Pattern pattern = Pattern.compile("APSDKServiceDelegate\\." + method + "\\(([^)]*)\\)");
        Await.until(() -> pattern.matcher(messages()).find());
        Matcher matcher = pattern.matcher(messages());
        matcher.find();
        return matcher.group(1);
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void initAnswersSuccessKeepsTheIDsAndStoresTheTrackingConfig() {
        Await.until(() -> CoreUtils.loadConfigFromLocal(activity, "TrackingConfig").isNotEmpty());
        assertEquals("app1", APCore.getAppID());
        assertEquals("appic", APSDKUnityWrapper.getChannelID(activity));
    }

    @Test
    public void screenSizeIsWidthAndHeightInDp() {
        View content = activity.findViewById(android.R.id.content);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = content.getWidth() != 0 ? content.getWidth() : metrics.widthPixels;
        int height = content.getHeight() != 0 ? content.getHeight() : metrics.heightPixels;
        assertEquals(Math.round(width / metrics.density) + "#" + Math.round(height / metrics.density),
                APSDKUnityWrapper.getScreenSize(activity));
    }

    @Test
    public void interstitialLoadsShowsReportsATapAndCloses() {
        APSDKUnityWrapper.loadInterstitial(activity, "2001");
        awaitMessage("csInterstitialAdLoadDidSuccess(2001)");
        assertTrue(APSDKUnityWrapper.isInterstitialReady(activity, "2001"));

        APSDKUnityWrapper.showInterstitial(activity, "2001");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View container = dialog.findViewById(R.id.appic_interstitial_adContainer);
        container.performClick();
        awaitMessage("csInterstitialAdDidClick(2001)");
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://ads.veldaro.example/2001", landing.getDataString());

        dialog.findViewById(R.id.appic_interstitial_closeView).performClick();
        awaitMessage("csInterstitialADDismiss(2001)");
        assertTrue(!dialog.isShowing() && !APSDKUnityWrapper.isInterstitialReady(activity, "2001"));
    }

    @Test
    public void unknownSlotFailsToLoad() {
        APSDKUnityWrapper.loadInterstitial(activity, "9999");
        awaitMessage("csInterstitialAdLoadDidFailForSlot(9999#unknown slot)");
    }

    @Test
    public void bannerLoadsCentredOnItsPlaceAndReportsATap() {
        APSDKUnityWrapper.loadAndPresentBanner(activity, "3001", 200, 100);
        awaitMessage("csBannerAdCompleteLoadingWithAd(3001)");
        View title = activity.findViewById(R.id.veldaro_api_banner_layout_titleView);
        assertEquals("Puzzle Garden", ((TextView) title).getText().toString());
        ViewGroup container = (ViewGroup) ((View) title.getParent()).getParent();
        android.widget.AbsoluteLayout.LayoutParams params = (android.widget.AbsoluteLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Utils.dip2px(activity, 200 - 160), params.x);
        assertEquals(Utils.dip2px(activity, 100 - 25), params.y);

        ((View) title.getParent()).performClick();
        awaitMessage("csBannerDidPresentScreen(3001)");

        APSDKUnityWrapper.hideBanner(activity, "3001");
        assertEquals(View.GONE, container.getVisibility());
        APSDKUnityWrapper.showBanner(activity, "3001");
        assertEquals(View.VISIBLE, container.getVisibility());
        APSDKUnityWrapper.removeAndDestroyBanner(activity, "3001");
        assertEquals(null, container.getParent());
    }

    @Test
    public void splashPresentsThenDismissesWhenItsTimeHasPassed() {
        APSDKUnityWrapper.showSplash(activity, "4001");
        awaitMessage("csSplashAdPresentDidSuccess(4001)");
        idleFor(2900);
        assertTrue(!messages().contains("csSplashAdDidDismiss"));
        idleFor(100);
        awaitMessage("csSplashAdDidDismiss(4001)");
    }

    @Test
    public void videoCountsDownToCompleteAndTheNextOneCanBeSkipped() {
        Await.until(APSDKUnityWrapper::isVideoReady);
        APSDKUnityWrapper.showVideoAD(activity);
        Activity player = Robolectric.buildActivity(APVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idleFor(4900);
        assertTrue(!messages().contains("csIncentivizedAdPresentDidComplete"));
        idleFor(100);
        awaitMessage("csIncentivizedAdPresentDidComplete()");
        assertTrue(player.isFinishing());

        Await.until(APVideo::isReady);
        APSDKUnityWrapper.showVideoAD(activity);
        player = Robolectric.buildActivity(APVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        player.findViewById(R.id.appic_api_adD_video_skipBtn).performClick();
        awaitMessage("csIncentivizedAdPresentDidSkip()");
    }

    @Test
    public void productListGoesToUnityAsBase64Json() throws Exception {
        APSDKUnityWrapper.loadIAPList(activity, 5000);
        JSONObject list = new JSONObject(new String(Base64.decode(awaitPayload("csIAPListLoadSuccess"), Base64.DEFAULT), "UTF-8"));
        JSONObject first = list.getJSONArray("iap_list").getJSONObject(0);
        assertEquals("iap_coins_100 appic.coins.100 100 Coins 6.00", first.getString("id") + " " + first.getString("channelIAPID")
                + " " + first.getString("productName") + " " + first.getString("price"));
    }

    @Test
    public void redeemedCodeGoesToUnityWithItsExtraAsBase64Json() throws Exception {
        APSDKUnityWrapper.redeemCode(activity, "VELDARO2026");
        String[] payload = awaitPayload("csRedeemCodeSuccess").split("#");
        assertEquals("VELDARO2026", payload[0]);
        JSONObject extra = new JSONObject(new String(Base64.decode(payload[1], Base64.DEFAULT), "UTF-8"));
        assertEquals(100, extra.getInt("gold"));
    }

    @Test
    public void exitWithoutAChannelExitFlowFinishesTheGameAndEndsTheProcess() {
        APSDKUnityWrapper.exitGame(activity);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
