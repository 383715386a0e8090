/*
 * APSplash calls these: present once the ad view is added, dismiss when its time runs out, clicked
 * on a tap, and failed on a load error.
 */
package com.veldaro.sdk.ad.listener;

import com.veldaro.sdk.ad.APBaseAD;

public interface APSplashADListener {

    void dismiss(APBaseAD ad, String slotID);

    void present(APBaseAD ad, String slotID);

    void clicked(APBaseAD ad, String slotID);

    void failed(APBaseAD ad, String slotID, String errMsg);
}
