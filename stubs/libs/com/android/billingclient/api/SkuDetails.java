// Stand-in for the billing client library (no registry serves it): the details of one product.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;
    private final long priceAmountMicros;

    /**
     * The library builds this from the product's JSON string instead.
     */
    public SkuDetails(String sku, String price, long priceAmountMicros) {
        this.sku = sku;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    /** The price as the store shows it, with its currency, e.g. "$4.99". */
    public String getPrice() {
        return price;
    }

    /** The price in millionths of the currency unit: 4990000 for 4.99. */
    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
