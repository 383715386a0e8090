/*
 * Product list outcome: the products, or a failure code and message.
 */
package com.veldaro.sdk.pub.listener;

import com.veldaro.sdk.pub.APIAP;

import java.util.List;

public interface APIAPListener {

    void success(List<APIAP> iapList);

    void failed(int errCode, String errMsg);
}
