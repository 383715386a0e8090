/*
 * One entry of the backend's product list, read from its JSON object; the package-private
 * constructor lets only the pub package build one.
 */
package com.veldaro.sdk.pub;

import org.json.JSONObject;

/**
 * A product of the backend's product list.
 */
public class APIAP {

    private final String iapID;
    private final String channelIAPID;
    private final String productName;
    private final String price;

    APIAP(JSONObject product) {
        // optString gives "" for a missing key, so absent fields read as empty strings.
        this.iapID = product.optString("id");
        this.channelIAPID = product.optString("channelIAPID");
        this.productName = product.optString("productName");
        this.price = product.optString("price");
    }

    public String getIapID() {
        return iapID;
    }

    public String getChannelIAPID() {
        return channelIAPID;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }
}
