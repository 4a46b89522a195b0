// Stand-in for the billing client library (no registry serves it): one bought product.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    /**
     * The library's constructor takes the purchase JSON and a signature.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
