/*
 * Calls for the rewarded video carry no ad or slot, because APVideo keeps a single static listener
 * and a single loaded video.
 */
package com.veldaro.sdk.ad.listener;

public interface APVideoADListener {

    void showComplete();

    void showFailed(String errMsg);

    void showSkip();

    void clicked();

    void loadSuccess();

    void loadFailed(String errMsg);
}
