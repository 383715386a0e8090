/*
 * Bridges a Unity game to the Android ad and payment SDK: static entry points called from Unity
 * move onto the UI thread with runOnUiThread, start SDK work, and each SDK listener reports back
 * by sending a named method call with a string payload to one Unity game object. Ads are tracked
 * per slot ID in a shared map, so a later call can check, show, hide or tear down the ad that an
 * earlier load created, and loading into a slot first destroys whatever that slot held. Banners
 * sit in a shared absolute-position overlay on top of the activity content, and splashes sit in a
 * full-size container that is removed when the ad ends. init must run first, because it
 * initializes the SDK and installs the static video listener that the video calls rely on.
 */
package com.veldaro.sdk.unitywrapper;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veldaro.sdk.ad.APBaseAD;
import com.veldaro.sdk.ad.banner.APBanner;
import com.veldaro.sdk.ad.interstitial.APInterstitial;
import com.veldaro.sdk.ad.listener.APBannerADListener;
import com.veldaro.sdk.ad.listener.APInterstitialADListener;
import com.veldaro.sdk.ad.listener.APSplashADListener;
import com.veldaro.sdk.ad.listener.APVideoADListener;
import com.veldaro.sdk.ad.splash.APSplash;
import com.veldaro.sdk.ad.video.APVideo;
import com.veldaro.sdk.api.AppicPubSdk;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.APSDK;
import com.veldaro.sdk.core.utils.CoreUtils;
import com.veldaro.sdk.pub.APIAP;
import com.veldaro.sdk.pub.listener.APExitListener;
import com.veldaro.sdk.pub.listener.APIAPListener;
import com.veldaro.sdk.pub.listener.APInitListener;
import com.veldaro.sdk.pub.listener.APOrderCheckListener;
import com.veldaro.sdk.pub.listener.APPayListener;
import com.veldaro.sdk.pub.listener.APRedeemListener;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class APSDKUnityWrapper {

    private static final String TAG = "APSDKUnityWrapper";

    /**
     * Name of the Unity scene object that receives every callback. The Unity side needs a
     * GameObject with exactly this name, and it must define methods matching the FUNC_* names
     * below.
     */
    private static final String AP_GAME_OBJ_NAME = "APSDKServiceDelegate";

    /**
     * Payload convention for the callbacks below: success payloads are empty or a single ID, while
     * failures join their fields with '#', for example "code#message" or "slotID#message".
     */
    private static final String FUNC_INIT_SUCCESS = "csInitSuccess";
    private static final String FUNC_INIT_FAILED = "csInitFailed";
    private static final String FUNC_REDEEM_SUCCESS = "csRedeemCodeSuccess";
    private static final String FUNC_REDEEM_FAILED = "csRedeemCodeFailed";
    private static final String FUNC_PAY_SUCCESS = "csPaySuccess";
    private static final String FUNC_PAY_FAILED = "csPayFailed";
    private static final String FUNC_ORDER_CHECK_FAILED = "csOrderCheckFailed";
    private static final String FUNC_ORDER_NOT_COMPLETED = "csOrderNotCompleted";
    private static final String FUNC_ORDER_COMPLETED = "csOrderCompleted";
    private static final String FUNC_ORDER_ALREADY_HAS_CHECKED_BEFORE = "csOrderHasAlreadyCheckedBefore";
    // interstitial
    private static final String FUNC_INTERSTITIAL_SUCCESS = "csInterstitialAdLoadDidSuccess";
    private static final String FUNC_INTERSTITIAL_FAILED = "csInterstitialAdLoadDidFailForSlot";
    private static final String FUNC_INTERSTITIAL_SHOWFAILED = "csInterstitialAdShowFailed";
    private static final String FUNC_INTERSTITIAL_DISMISS = "csInterstitialADDismiss";
    private static final String FUNC_INTERSTITIAL_CLICKED = "csInterstitialAdDidClick";
    // video
    private static final String FUNC_VIDEO_SHOW_COMPLETE = "csIncentivizedAdPresentDidComplete";
    private static final String FUNC_VIDEO_SHOW_FAILED = "csIncentivizedAdPresentDidFailWithError";
    private static final String FUNC_VIDEO_SHOW_SKIP = "csIncentivizedAdPresentDidSkip";
    // splash
    private static final String FUNC_SPLASH_DISMISS = "csSplashAdDidDismiss";
    private static final String FUNC_SPLASH_PRESENT = "csSplashAdPresentDidSuccess";
    private static final String FUNC_SPLASH_FAILED = "csSplashAdPresentDidFail";
    private static final String FUNC_SPLASH_CLICKED = "csSplashAdDidClick";
    // banner
    private static final String FUNC_BANNER_SUCCESS = "csBannerAdCompleteLoadingWithAd";
    private static final String FUNC_BANNER_PRESENT = "csBannerDidPresentScreen";
    private static final String FUNC_BANNER_FAILED = "csBannerAdFailedLoadingForSlot";
    // iap list load
    private static final String FUNC_IAP_LIST_LOAD_SUCCESS = "csIAPListLoadSuccess";
    private static final String FUNC_IAP_LIST_LOAD_FAILED = "csIAPListLoadFailed";
    // exit game
    private static final String FUNC_EXIT_SUCCESS = "csExitSuccess";
    private static final String FUNC_EXIT_CANCEL = "csExitCancel";
    private static final String FUNC_EXIT_FAILED = "csExitFailed";

    /**
     * Maps a slot ID to the ad object loaded for it. The map is synchronized because the ready,
     * show and hide checks read it on the caller's thread, while the UI-thread runnables write to
     * it.
     */
    private static Map<String, Object> adMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Maps a slot ID to the FrameLayout that holds that slot's banner. It is only read and written
     * inside UI-thread runnables, which is why a plain HashMap is used.
     */
    private static Map<String, ViewGroup> bannerViewContainerMap = new HashMap<>();

    /**
     * Shared overlay that every banner container is added to. It is created lazily and re-created
     * once it has been detached from the view tree.
     */
    private static AbsoluteLayout bannerLayout;

    /**
     * Returns "width#height" built from two Utils.px2dip conversions, for example a 1080x1920
     * content view gives px2dip(1080) + "#" + px2dip(1920).
     */
    public static String getScreenSize(Activity activity) {
        // getting screen size from the activity's frame area
        View rootView = activity.findViewById(android.R.id.content);
        int[] result = new int[2];
        // The content view reports 0x0 until it has been laid out, so in that case the size comes
        // from Utils.getScreenSize instead.
        if (rootView != null &&
                rootView.getWidth() != 0 &&
                rootView.getHeight() != 0) {
            result[0] = rootView.getWidth();
            result[1] = rootView.getHeight();
        } else {
            result = Utils.getScreenSize(activity);
        }

        return Utils.px2dip(activity, result[0]) + "#" +
                Utils.px2dip(activity, result[1]);
    }

    /**
     * Must be called before the other methods. Everything below runs on the UI thread, and init
     * results come back as csInitSuccess with an empty payload or csInitFailed with
     * "code#message".
     */
    public static void init(final Activity activity, final String appID, final String channelID) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // APSDK.init runs before the AppicPubSdk init, and both receive the same app and
                // channel IDs.
                APSDK.init(activity, appID, channelID);

                AppicPubSdk.getInstance().init(activity, appID, channelID, new APInitListener() {
                    @Override
                    public void onSuccess() {
                        sendMessageToUnity(FUNC_INIT_SUCCESS, "");
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        sendMessageToUnity(FUNC_INIT_FAILED, errCode + "#" + errMsg);
                    }
                });

                // APVideo is configured through static setters, so this single listener serves
                // every later showVideoAD call. Load results are only printed and are not sent to
                // Unity.
                APVideo.setActivity(activity);
                APVideo.setListener(new APVideoADListener() {
                    @Override
                    public void showComplete() {
                        sendMessageToUnity(FUNC_VIDEO_SHOW_COMPLETE, "");
                    }

                    @Override
                    public void showFailed(String errMsg) {
                        sendMessageToUnity(FUNC_VIDEO_SHOW_FAILED, errMsg);
                    }

                    @Override
                    public void showSkip() {
                        sendMessageToUnity(FUNC_VIDEO_SHOW_SKIP, "");
                    }

                    @Override
                    public void clicked() {

                    }

                    @Override
                    public void loadSuccess() {
                        System.out.println("apvideo load success");
                    }

                    @Override
                    public void loadFailed(String errMsg) {

                        System.out.println("apvideo load failed:" + errMsg);
                    }
                });
            }
        });

    }

    public static void pauseGame(Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Ends the game on the UI thread. If the SDK reports a custom exit flow, the result of that
     * flow is forwarded to Unity, and otherwise the app exits straight away through CoreUtils.
     */
    public static void exitGame(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hasSpecialExitGameMethod()) {
                    // Only onSuccess actually exits the app. Cancel and failure just notify Unity
                    // so the game keeps running.
                    AppicPubSdk.getInstance().exit(activity, new APExitListener() {
                        @Override
                        public void onCancel() {
                            sendMessageToUnity(FUNC_EXIT_CANCEL, "游戏退出取消");
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            String msg = errCode + "#" + errMsg;
                            sendMessageToUnity(FUNC_EXIT_FAILED, msg);
                        }

                        @Override
                        public void onSuccess() {
                            // Unity is notified before CoreUtils.exitGame is called. Any exception
                            // from the exit is printed and is not passed on.
                            sendMessageToUnity(FUNC_EXIT_SUCCESS, "游戏退出成功");

                            try {
                                CoreUtils.exitGame(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // let the sdk exit the whole app
                    try {
                        CoreUtils.exitGame(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Asks the SDK whether it supports capability code 3. exitGame uses the answer to choose
     * between the SDK exit flow and an immediate exit.
     */
    public static boolean hasSpecialExitGameMethod() {
        return AppicPubSdk.getInstance().isSupportMethods(3);
    }

    public static boolean hasSpecialPauseGameMethod() {
        return AppicPubSdk.getInstance().isSupportMethods(4);
    }

    public static void redeemCode(final Activity activity, final String code) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The result comes back as csRedeemCodeSuccess with "code#base64(json of extra)",
                // or csRedeemCodeFailed with "code#errCode#errMsg".
                AppicPubSdk.getInstance().redeemCode(activity, code, new APRedeemListener() {
                    @Override
                    public void redeemSuccess(String redeemCode, Map<String, Object> extra) {

                        // base64 encoded String as extra data
                        JSONObject jsonObject = new JSONObject(extra);
                        // The extra map is serialized to JSON and then Base64-encoded so that a
                        // '#' or other characters inside it cannot break the '#'-separated
                        // payload.
                        String str = jsonObject.toString();
                        // Base64.DEFAULT wraps long output with line breaks and adds a trailing
                        // newline, so the Unity decoder has to accept whitespace.
                        String base64Str = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);

                        String msg = redeemCode + '#' + base64Str;
                        sendMessageToUnity(FUNC_REDEEM_SUCCESS, msg);
                    }

                    @Override
                    public void redeemFailed(String redeemCode, int errCode, String errMsg) {
                        String msg = redeemCode + '#' + errCode + '#' + errMsg;
                        sendMessageToUnity(FUNC_REDEEM_FAILED, msg);
                    }
                });
            }
        });

    }

    /**
     * Starts a purchase for the given order and IAP IDs. Success sends "iapID#orderID", and
     * failure sends "iapID#orderID#errCode#errMsg".
     */
    public static void pay(final Activity activity, final String orderID, final String iapID) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AppicPubSdk.getInstance().pay(activity, orderID, iapID, new APPayListener() {
                    @Override
                    public void paySuccess(String iapID, String orderID) {
                        // The listener's parameters shadow the outer orderID and iapID, so the
                        // payload carries the IDs that the SDK reports back.
                        String msg = iapID + '#' + orderID;
                        sendMessageToUnity(FUNC_PAY_SUCCESS, msg);
                    }

                    @Override
                    public void payFailed(String iapID, String orderID, int errCode, String errMsg) {
                        String msg = iapID + '#' + orderID + '#' + errCode + '#' + errMsg;
                        sendMessageToUnity(FUNC_PAY_FAILED, msg);

                    }
                });
            }
        });

    }

    /**
     * Each of the four order states maps to its own Unity method, and each one carries only the
     * order ID as its payload.
     */
    public static void checkOrder(final Activity activity, final String orderID) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                APCore.getAppID();

                AppicPubSdk.getInstance().checkOrder(activity, orderID, new APOrderCheckListener() {
                    @Override
                    public void checkFailed(String orderID) {
                        sendMessageToUnity(FUNC_ORDER_CHECK_FAILED, orderID);
                    }

                    @Override
                    public void orderNotCompleted(String orderID) {
                        sendMessageToUnity(FUNC_ORDER_NOT_COMPLETED, orderID);
                    }

                    @Override
                    public void orderCompleted(String orderID) {
                        sendMessageToUnity(FUNC_ORDER_COMPLETED, orderID);
                    }

                    @Override
                    public void orderHasAlreadyCheckedBefore(String orderID) {
                        sendMessageToUnity(FUNC_ORDER_ALREADY_HAS_CHECKED_BEFORE, orderID);
                    }
                });
            }
        });

    }

    /**
     * Loads the product list within the given timeout, and Unity receives either a Base64 JSON
     * document or "code#message".
     */
    public static void loadIAPList(final Activity activity, final long timeout) {

        Log.i(TAG, "loadIAPList: timeout:" + timeout);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AppicPubSdk.getInstance().loadIAPList(activity, timeout, new APIAPListener() {
                    @Override
                    public void success(List<APIAP> iapList) {
                        Log.i(TAG, "success: " + iapList);

                        // The JSON shape is
                        // {"iap_list":[{"id":..,"channelIAPID":..,"productName":..,"price":..},
                        // ...]}. An empty product list still sends {"iap_list":[]}.
                        Map<String, List<Map<String, Object>>> res = new HashMap<>();

                        List<Map<String, Object>> iapDictList = new ArrayList<>();
                        for (APIAP iap : iapList) {

                            Map<String, Object> iapDict = new HashMap<>();
                            iapDict.put("id", iap.getIapID());
                            iapDict.put("channelIAPID", iap.getChannelIAPID());
                            iapDict.put("productName", iap.getProductName());
                            iapDict.put("price", iap.getPrice());

                            iapDictList.add(iapDict);
                        }
                        res.put("iap_list", iapDictList);

                        Log.i(TAG, "success: msg send to unity is: " + res);

                        // JSONObject converts the nested List of Maps into a JSON array of
                        // objects.
                        JSONObject jsonObject = new JSONObject(res);
                        String msg = jsonObject.toString();
                        // The payload is Base64-encoded, as in redeemCode, so product names and
                        // prices can pass through UnitySendMessage unchanged.
                        String base64Str = Base64.encodeToString(msg.getBytes(), Base64.DEFAULT);
                        sendMessageToUnity(FUNC_IAP_LIST_LOAD_SUCCESS, base64Str);
                    }

                    @Override
                    public void failed(int errCode, String errMsg) {
                        Log.i(TAG, "failed: " + errMsg);
                        String msg = errCode + "#" + errMsg;
                        sendMessageToUnity(FUNC_IAP_LIST_LOAD_FAILED, msg);
                    }
                });

            }
        });

    }

    /**
     * Destroys whatever ad is registered under slotID and forgets it. When the slot is empty it
     * returns at once without posting any work.
     */
    private static void removeAndDestroyADBySlotID(final Activity activity, String slotID) {
        // The ad is looked up on the caller's thread and captured, so the runnable destroys this
        // exact object even if the map changes before it runs.
        final Object adObj = adMap.get(slotID);
        if (adObj == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The instanceof checks choose the destroy call that matches the ad's type, and a
                // value of any other type is just removed from the maps.
                if (adObj instanceof APInterstitial)
                    ((APInterstitial) adObj).onDestroy();
                if (adObj instanceof APSplash)
                    ((APSplash) adObj).onDestroy();
                // For a banner, its container must also leave the shared overlay, otherwise an
                // empty FrameLayout would stay at its old position. Failures there are logged, and
                // cleanup continues.
                if (adObj instanceof APBanner) {
                    ViewGroup containerView = bannerViewContainerMap.get(slotID);
                    ((APBanner) adObj).onDestroy();
                    // remove banner container view
                    if (bannerLayout != null && containerView != null)
                        try {
                            bannerLayout.removeView(containerView);
                        } catch (Exception e) {
                            System.out.println("an error occur while trying to remove banner's container view: ");
                            e.printStackTrace();
                        }
                }
                if (adObj instanceof APVideo)
                    ((APVideo) adObj).onDestroy();

                // Both map entries are removed last, after the ad has been destroyed and its view
                // detached.
                adMap.remove(slotID);
                bannerViewContainerMap.remove(slotID);
            }
        });

    }

    /**
     * Every callback goes through this method, so each Unity message is also written to logcat
     * with its method name and payload.
     */
    private static void sendMessageToUnity(String funcName, String msg) {
        Log.i(TAG, "sendMessageToUnity: [ funcName: " + funcName + ", msg: " + msg + " ]");

        UnityPlayer.UnitySendMessage(AP_GAME_OBJ_NAME, funcName, msg);
    }

    // interstitial
    public static void loadInterstitial(final Activity activity, final String slotID) {

        // Any earlier ad in this slot is destroyed first. Both steps are posted to the UI thread
        // in order, so the removal runs before the new interstitial is stored and cannot remove
        // it.
        removeAndDestroyADBySlotID(activity, slotID);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final APInterstitial interstitial =
                        new APInterstitial(activity, slotID, new APInterstitialADListener() {
                            @Override
                            public void success(APBaseAD ad, String slotID) {
                                sendMessageToUnity(FUNC_INTERSTITIAL_SUCCESS, slotID);
                            }

                            @Override
                            public void fail(APBaseAD ad, String slotID, String errMsg) {
                                sendMessageToUnity(FUNC_INTERSTITIAL_FAILED, slotID + "#" + errMsg);
                            }

                            @Override
                            public void close(APBaseAD ad, String slotID) {
                                sendMessageToUnity(FUNC_INTERSTITIAL_DISMISS, slotID);
                            }

                            @Override
                            public void click(APBaseAD ad, String slotID) {
                                sendMessageToUnity(FUNC_INTERSTITIAL_CLICKED, slotID);
                            }

                            @Override
                            public void showFailed(APBaseAD ad, String slotID, String errMsg) {
                                sendMessageToUnity(FUNC_INTERSTITIAL_SHOWFAILED, slotID + "#" + errMsg);
                            }
                        });

                // The ad is registered before loading starts, so isInterstitialReady can find it
                // while the load is still in progress.
                adMap.put(slotID, interstitial);

                // Requests a 600x600 creative before the load begins.
                interstitial.setPreferImageSize(600, 600);

                interstitial.loadInterstitial();
            }
        });

    }

    /**
     * Reports false when the slot is empty or holds a different ad type, because instanceof is
     * false for null. The activity argument is not used.
     */
    @SuppressWarnings("all")
    public static boolean isInterstitialReady(Activity activity, String slotID) {
        Object interstitial = adMap.get(slotID);
        return (interstitial instanceof APInterstitial &&
                ((APInterstitial) interstitial).isReady());
    }

    /**
     * Does nothing if the slot's interstitial is not ready. Readiness is checked on the caller's
     * thread, and only show() is posted to the UI thread.
     */
    public static void showInterstitial(Activity activity, String slotID) {

        if (isInterstitialReady(activity, slotID)) {

            final Object interstitialObj = adMap.get(slotID);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((APInterstitial) interstitialObj).show();
                }
            });
        }

    }

    private static ViewGroup getRootView(Activity activity) {
        // the activity's content view
        return activity.findViewById(android.R.id.content);
    }

    // banner
    public static void loadAndPresentBanner(final Activity activity, String slotID, final int left, final int top) {

        // Places a banner whose center is at (left, top) in dp. The whole setup runs on the UI
        // thread, so the nested removeAndDestroyADBySlotID call runs immediately rather than being
        // queued.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloading a slot first destroys the old banner and removes its container from
                // the overlay.
                removeAndDestroyADBySlotID(activity, slotID);
                // add banner layout
                if (bannerLayout == null ||
                        bannerLayout.getParent() == null) {

                    // A new overlay is needed on first use and whenever the old one has been
                    // detached from its parent. It fills the content view so absolute positions
                    // are measured from its top-left corner.
                    bannerLayout = new AbsoluteLayout(activity);
                    ViewGroup rootView = getRootView(activity);

                    rootView.addView(bannerLayout,
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // Each banner gets its own container, so removing one slot's view leaves the other
                // banners in place.
                FrameLayout container = new FrameLayout(activity);

                // the given position is the banner's center (320x50 dp)
                int x = Utils.dip2px(activity, left - 320 / 2);
                // The half banner size is subtracted before the dp-to-px step, for example
                // left=180 and top=100 give dip2px(20) and dip2px(75).
                int y = Utils.dip2px(activity, top - 50 / 2);

                AbsoluteLayout.LayoutParams containerParams =
                        new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y);

                bannerLayout.addView(container, containerParams);

                // The container is recorded per slot so that removeAndDestroyADBySlotID can remove
                // it from the overlay later.
                bannerViewContainerMap.put(slotID, container);

                // A banner click is reported to Unity under the csBannerDidPresentScreen name.
                APBanner bannerAD = new APBanner(activity, slotID, new APBannerADListener() {
                    @Override
                    public void success(APBaseAD ad, String slotID) {
                        sendMessageToUnity(FUNC_BANNER_SUCCESS, slotID);
                    }

                    @Override
                    public void fail(APBaseAD ad, String slotID, String errMsg) {
                        sendMessageToUnity(FUNC_BANNER_FAILED, slotID + "#" + errMsg);
                    }

                    @Override
                    public void click(APBaseAD ad, String slotID) {
                        sendMessageToUnity(FUNC_BANNER_PRESENT, slotID);
                    }
                });

                // The banner loads straight into its positioned container, and the ad is stored
                // under its slot afterwards.
                bannerAD.loadBanner(container);

                adMap.put(slotID, bannerAD);
            }
        });

    }

    /**
     * Hides the slot's banner without destroying it, so showBanner can bring it back. It does
     * nothing when the slot holds no banner.
     */
    public static void hideBanner(Activity activity, String slotID) {

        final Object adObject = adMap.get(slotID);
        if (adObject == null || !(adObject instanceof APBanner))
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((APBanner) adObject).hide();
            }
        });

    }

    /**
     * Shows a banner that was hidden earlier. It does nothing when the slot holds no banner.
     */
    public static void showBanner(Activity activity, String slotID) {

        final Object adObject = adMap.get(slotID);
        if (adObject == null || !(adObject instanceof APBanner))
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((APBanner) adObject).show();
            }
        });

    }

    /**
     * Tears down whatever ad the slot holds, not only banners. The work is posted to the UI
     * thread, where the nested call then runs directly.
     */
    public static void removeAndDestroyBanner(final Activity activity, String slotID) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeAndDestroyADBySlotID(activity, slotID);
            }
        });
    }

    // video
    public static boolean isVideoReady() {
        // Reads the static APVideo state, which is set up by the listener and activity that init
        // installed.
        return APVideo.isReady();
    }

    public static String getChannelID(Context context) {
        return APCore.getChannelID(context);
    }

    /**
     * Plays the video ad on the UI thread. The outcome reaches Unity through the static listener
     * installed in init.
     */
    public static void showVideoAD(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                APVideo.showVideoAD(activity);
            }
        });
    }

    // splash
    public static void showSplash(Activity activity, String slotID) {

        // Shows a splash in a container laid over the whole content view. When the splash is
        // dismissed or fails, the container is removed and the splash is destroyed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // splash container view added to the current root view
                final LinearLayout container = new LinearLayout(activity);

                final ViewGroup rootView = activity.findViewById(android.R.id.content);

                // The container takes the content view's current pixel size, so the splash covers
                // the game area.
                rootView.addView(container, rootView.getWidth(), rootView.getHeight());

                APSplash splash = new APSplash(activity, slotID, new APSplashADListener() {
                    @Override
                    public void dismiss(APBaseAD ad, String slotID) {
                        // On dismiss, the view is removed first and Unity is notified afterwards.
                        // On failure, Unity is notified before cleanup.
                        removeContainerViewAndDestroyAD();
                        sendMessageToUnity(FUNC_SPLASH_DISMISS, slotID);
                    }

                    @Override
                    public void present(APBaseAD ad, String slotID) {
                        sendMessageToUnity(FUNC_SPLASH_PRESENT, slotID);
                    }

                    @Override
                    public void clicked(APBaseAD ad, String slotID) {
                        sendMessageToUnity(FUNC_SPLASH_CLICKED, slotID);
                    }

                    @Override
                    public void failed(APBaseAD ad, String slotID, String errMsg) {
                        sendMessageToUnity(FUNC_SPLASH_FAILED, slotID + "#" + errMsg);
                        removeContainerViewAndDestroyAD();
                    }

                    // Shared cleanup for both ending paths. It uses the showSplash slotID, which
                    // is not shadowed inside this helper, so the destroy call targets the slot
                    // that was requested.
                    private void removeContainerViewAndDestroyAD() {
                        try {
                            rootView.removeView(container);
                            // also destroy this splash ad
                            removeAndDestroyADBySlotID(activity, slotID);
                        } catch (Exception e) {
                            System.err.println("an error occur while trying to remove the splash container view from its parent view group.");
                            e.printStackTrace();
                        }
                    }
                });

                // The splash is stored after loadAndPresent, and the cleanup helper then finds it
                // in adMap under the same slot.
                splash.loadAndPresent(container, -1);

                // keep track of the splash ad by its slot
                adMap.put(slotID, splash);
            }
        });
    }
}
