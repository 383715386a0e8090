/*
 * Order check outcome: one of four answers, each given the checked order ID.
 */
package com.veldaro.sdk.pub.listener;

public interface APOrderCheckListener {

    void checkFailed(String orderID);

    void orderNotCompleted(String orderID);

    void orderCompleted(String orderID);

    void orderHasAlreadyCheckedBefore(String orderID);
}
