/*
 * Redeem outcome with the code redeemed: its extra data, or a failure code and message.
 */
package com.veldaro.sdk.pub.listener;

import java.util.Map;

public interface APRedeemListener {

    void redeemSuccess(String redeemCode, Map<String, Object> extra);

    void redeemFailed(String redeemCode, int errCode, String errMsg);
}
