// Stand-in for the billing client library (no registry serves it). There is no store behind it:
// it sells nothing. It keeps the purchases made, which stay empty unless a test calls
// setPurchasedForTest, so every purchase flow ends as cancelled and the app stays unpaid.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** The store's products: id, shown price, price in micros. */
    private static final SkuDetails[] CATALOGUE = {
        new SkuDetails("premium_monthly_trial", "$4.99", 4_990_000L),
        new SkuDetails("premium_yearly_trial", "$29.99", 29_990_000L),
    };

    private static final Set<String> purchased = new HashSet<>();

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    /** For tests only (nothing in the app calls it): marks sku as bought; null forgets every purchase. */
    public static void setPurchasedForTest(String sku) {
        if (sku == null) {
            purchased.clear();
        } else {
            purchased.add(sku);
        }
    }

    public static List<Purchase> queryPurchases() {
        List<Purchase> list = new ArrayList<>();
        for (String sku : purchased) {
            list.add(new Purchase(sku));
        }
        return list;
    }

    /** The details of the asked products the store has; unknown ids are left out. */
    public static List<SkuDetails> querySkuDetails(List<String> skus) {
        List<SkuDetails> list = new ArrayList<>();
        for (SkuDetails details : CATALOGUE) {
            if (skus.contains(details.getSku())) {
                list.add(details);
            }
        }
        return list;
    }

    /**
     * The purchase sheet: with no store to pay in, it closes unpaid (USER_CANCELED), unless a
     * test has marked the product as bought.
     */
    public static void launchBillingFlow(Activity activity, String sku, PurchasesUpdatedListener listener) {
        // The library opens Google Play's purchase screen and reports later through the listener
        // set on its builder; here the listener is called at once, on the caller's thread.
        if (purchased.contains(sku)) {
            List<Purchase> list = new ArrayList<>();
            list.add(new Purchase(sku));
            listener.onPurchasesUpdated(OK, list);
        } else {
            listener.onPurchasesUpdated(USER_CANCELED, null);
        }
    }
}
