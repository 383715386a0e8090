/*
 * Robolectric tests of the public SDK entry against a local backend server. Each listener writes
 * one line per answer into answers, so a test asserts the whole ordered list, which begins with
 * "init" from the init in setUp. Backend answers come through the main looper, so tests wait with
 * awaitAnswers for the expected count before the next call, which keeps the order fixed.
 */
package com.veldaro.sdk.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.veldaro.sdk.Await;
import com.veldaro.sdk.api.AppicPubSdk;
import com.veldaro.sdk.core.others.ErrorCodes;
import com.veldaro.sdk.core.utils.LogUtils;
import com.veldaro.sdk.pub.activity.APWebViewActivity;
import com.veldaro.sdk.pub.listener.APIAPListener;
import com.veldaro.sdk.pub.listener.APInitListener;
import com.veldaro.sdk.pub.listener.APOrderCheckListener;
import com.veldaro.sdk.pub.listener.APPayListener;
import com.veldaro.sdk.pub.listener.APRedeemListener;
import com.veldaro.sdk.unitywrapper.APUnityApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = APUnityApplication.class)
public class PubTest {

    /**
     * Trade info choosing doky as third-party pay type, with the pay page URL under the doky key.
     */
    private static final String DOKY_TRADE = "{\"third_pay_type\":\"doky\",\"doky\":{\"url\":\"https://pay.example/o1\"}}";

    private final AppicPubSdk sdk = AppicPubSdk.getInstance();
    /**
     * Every listener appends here; tests compare its text form, e.g. "[init, completed
     * order_1002]".
     */
    private final List<String> answers = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        // Init through the appic channel answers at once, adding "init" before any test body runs.
        sdk.init(activity, "app1", "appic", initListener);
    }

    private final APInitListener initListener = new APInitListener() {
        @Override
        public void onSuccess() {
            answers.add("init");
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            answers.add("init failed " + errCode);
        }
    };

    private final APPayListener payListener = new APPayListener() {
        @Override
        public void paySuccess(String iapID, String orderID) {
            answers.add("paid " + iapID + " " + orderID);
        }

        @Override
        public void payFailed(String iapID, String orderID, int errCode, String errMsg) {
            answers.add("pay failed " + iapID + " " + orderID + " " + errCode);
        }
    };

    private final APOrderCheckListener orderListener = new APOrderCheckListener() {
        @Override
        public void checkFailed(String orderID) {
            answers.add("check failed " + orderID);
        }

        @Override
        public void orderNotCompleted(String orderID) {
            answers.add("not completed " + orderID);
        }

        @Override
        public void orderCompleted(String orderID) {
            answers.add("completed " + orderID);
        }

        @Override
        public void orderHasAlreadyCheckedBefore(String orderID) {
            answers.add("checked before " + orderID);
        }
    };

    private final APIAPListener iapListener = new APIAPListener() {
        @Override
        public void success(List<APIAP> iapList) {
            for (APIAP iap : iapList) {
                answers.add(iap.getIapID() + " " + iap.getChannelIAPID() + " " + iap.getProductName() + " " + iap.getPrice());
            }
        }

        @Override
        public void failed(int errCode, String errMsg) {
            answers.add("iap failed " + errCode);
        }
    };

    private final APRedeemListener redeemListener = new APRedeemListener() {
        @Override
        public void redeemSuccess(String redeemCode, Map<String, Object> extra) {
            answers.add("redeemed " + redeemCode + " " + extra.get("gold") + " " + extra.get("gift"));
        }

        @Override
        public void redeemFailed(String redeemCode, int errCode, String errMsg) {
            answers.add("redeem failed " + redeemCode + " " + errCode + " " + errMsg);
        }
    };

    private void awaitAnswers(int count) {
        // Fails the test if fewer than count answers arrive within Await's limit.
        Await.until(() -> answers.size() >= count);
    }

    @Test
    public void initAnswersSuccessThroughTheAppicChannel() {
        // No waiting: init has already answered during setUp.
        assertEquals("[init]", answers.toString());
    }

    @Test
    public void appicSupportsOnlyPayAndPauseReachesItsChannel() {
        // Method 2 is supported, 3 and 4 are not; pauseGame adds no answer.
        assertTrue(sdk.isSupportMethods(2));
        assertFalse(sdk.isSupportMethods(3));
        assertFalse(sdk.isSupportMethods(4));
        sdk.pauseGame(activity);
        assertEquals("[init]", answers.toString());
    }

    @Test
    public void dokyPayOpensThePayPageOnItsUrl() {
        sdk.pay(activity, "order_1001", DOKY_TRADE, payListener);
        // The doky pay starts the WebView page at once, with the url taken from the trade info.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(APWebViewActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(APWebViewActivity.class, started).setup().get();
        WebView webView = page.findViewById(com.veldaro.sdk.R.id.appic_pay_paying_webView);
        assertEquals("https://pay.example/o1", shadowOf(webView).getLastLoadedUrl());
        // Closing the page finishes it.
        page.findViewById(com.veldaro.sdk.R.id.appic_pay_paying_closeBtn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void payFailures() {
        // Trade info with no third_pay_type fails with 1002.
        sdk.pay(activity, "order_1001", "{\"doky\":{}}", payListener);
        // Before its own init the second entry has no channel.
        SimplePubManager.getInstance().pay(activity, "order_1001", DOKY_TRADE, payListener);
        // Both failures answer synchronously, so no wait is needed; each answer gives the trade
        // info first and the order ID second.
        assertEquals("[init, pay failed {\"doky\":{}} order_1001 1002, pay failed " + DOKY_TRADE + " order_1001 "
                + ErrorCodes.CHANNEL_NOT_FOUND + "]", answers.toString());
    }

    @Test
    public void orderIsUnpaidUntilMarkedThenCompletedOnceThenCheckedBefore() {
        // Each check waits for its answer before the next, since the backend's state changes
        // between them.
        sdk.checkOrder(activity, "order_1002", orderListener);
        awaitAnswers(2);
        // Marks the order as paid on the local backend.
        BackendServer.markPaid("order_1002");
        sdk.checkOrder(activity, "order_1002", orderListener);
        awaitAnswers(3);
        // After one completed answer the same order reports checked before.
        sdk.checkOrder(activity, "order_1002", orderListener);
        awaitAnswers(4);
        // An order the backend does not know gets checkFailed, which carries no code.
        sdk.checkOrder(activity, "order_9999", orderListener);
        awaitAnswers(5);
        assertEquals("[init, not completed order_1002, completed order_1002, checked before order_1002,"
                + " check failed order_9999]", answers.toString());
    }

    @Test
    public void productListArrivesWithinItsTimeout() {
        sdk.loadIAPList(activity, 5000, iapListener);
        // Three answers: init and one per product.
        awaitAnswers(3);
        // Each product line is id, channel product ID, name and price, e.g. iap_coins_100
        // appic.coins.100 100 Coins 6.00.
        assertEquals("[init, iap_coins_100 appic.coins.100 100 Coins 6.00,"
                + " iap_coins_600 appic.coins.600 600 Coins 30.00]", answers.toString());
    }

    @Test
    public void productListPastItsTimeoutFails() {
        // The backend waits 1000 ms, beyond the 200 ms timeout, so the read times out and answers
        // TIMEOUT.
        BackendServer.setDelay(1000);
        try {
            sdk.loadIAPList(activity, 200, iapListener);
            awaitAnswers(2);
        } finally {
            // Delay reset in finally, so a failed wait does not slow later tests.
            BackendServer.setDelay(0);
        }
        assertEquals("[init, iap failed " + ErrorCodes.TIMEOUT + "]", answers.toString());
    }

    @Test
    public void redeemCodeGivesItsExtraDataOrTheBackendsError() {
        // A known code gives its extra data, gold 100 and gift starter_pack.
        sdk.redeemCode(activity, "VELDARO2026", redeemListener);
        awaitAnswers(2);
        // An unknown code passes on the backend's own code 404 and message.
        sdk.redeemCode(activity, "NOSUCHCODE", redeemListener);
        awaitAnswers(3);
        assertEquals("[init, redeemed VELDARO2026 100 starter_pack,"
                + " redeem failed NOSUCHCODE 404 unknown redeem code]", answers.toString());
    }

    @Test
    public void initActivityLifecycleIsForwardedToTheChannel() {
        // A second init forwards each event once all the same.
        sdk.init(activity, "app1", "appic", initListener);
        // Logging is on only while the lifecycle runs, so the log holds only the forwarded events.
        LogUtils.logSwitch(true);
        try {
            controller.start().resume().pause().stop().destroy();
        } finally {
            LogUtils.logSwitch(false);
        }
        List<String> forwarded = new ArrayList<>();
        // APPIC_PUB_MANAGER is the tag under which each forwarded lifecycle event is logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("APPIC_PUB_MANAGER")) {
            forwarded.add(item.msg);
        }
        // Five events in lifecycle order, from onStart() to onDestroy().
        assertEquals("[onStart(), onResume(), onPause(), onStop(), onDestroy()]", forwarded.toString());
    }
}
