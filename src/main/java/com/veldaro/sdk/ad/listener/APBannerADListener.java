/*
 * APBanner calls these: success after the banner view is added, fail with the load error, and
 * click on a tap.
 */
package com.veldaro.sdk.ad.listener;

import com.veldaro.sdk.ad.APBaseAD;

public interface APBannerADListener {

    void success(APBaseAD ad, String slotID);

    void fail(APBaseAD ad, String slotID, String errMsg);

    void click(APBaseAD ad, String slotID);
}
