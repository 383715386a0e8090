/*
 * APInterstitial calls these: success when the ad can be shown, fail on a load error, showFailed
 * when show has no loaded ad, click on a tap, and close after the dialog is dismissed.
 */
package com.veldaro.sdk.ad.listener;

import com.veldaro.sdk.ad.APBaseAD;

public interface APInterstitialADListener {

    void success(APBaseAD ad, String slotID);

    void fail(APBaseAD ad, String slotID, String errMsg);

    void close(APBaseAD ad, String slotID);

    void click(APBaseAD ad, String slotID);

    void showFailed(APBaseAD ad, String slotID, String errMsg);
}
