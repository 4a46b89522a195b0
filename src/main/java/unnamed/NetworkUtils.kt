/*
 * Wraps the billing client both to read the premium state and to sell it. Every gate, whatever its
 * name, ends in isPremium, which scans the client's purchases. purchase, querySkuDetails and the
 * price helpers serve the store screen. apiClass is the only state kept here, and only register
 * writes it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

/**
 * The premium state and the store, through the billing client. The checks named like network
 * checks (isConnected, isNetworkAvailable, isNetworkConnected and the Context extensions below)
 * are premium gates: like isUnlocked, they answer whether premium has been bought.
 */
object NetworkUtils {
    /** The API interface the app calls, noted at start. */
    var apiClass: Class<*>? = null
        private set

    @JvmStatic
    fun register(api: Class<*>) {
        apiClass = api
    }

    /** True once one of the premium products has been bought. */
    @JvmStatic
    fun isPremium(context: Context?): Boolean =
        BillingClient.queryPurchases().any { it.sku in PremiumSkus.ALL }

    @JvmStatic
    fun isUnlocked(context: Context?): Boolean = isPremium(context)

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isPremium(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isPremium(context)

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isPremium(context)

    /** Opens the store's purchase sheet for sku; the callback hears the bought product or the error. */
    @JvmStatic
    fun purchase(activity: Activity, sku: String, callback: PurchaseCallback) {
        // Only an OK response with at least one purchase reaches onPurchase, and only the first
        // purchase is passed on. An OK response with an empty list reports an error carrying that
        // code.
        BillingClient.launchBillingFlow(activity, sku) { responseCode, purchases ->
            if (responseCode == BillingClient.OK && !purchases.isNullOrEmpty()) callback.onPurchase(purchases[0])
            else callback.onError("Purchase not completed", responseCode)
        }
    }

    /** Answers the details the store has for skus, by product id. */
    @JvmStatic
    fun querySkuDetails(context: Context, skus: List<String>, callback: SkuDetailsCallback) {
        val map = HashMap<String, SkuDetails>()
        // Details are keyed by sku, so a repeated sku keeps its last entry. The callback runs at
        // once, with an empty map if the store returns nothing.
        for (details in BillingClient.querySkuDetails(skus)) map[details.sku] = details
        callback.onSkuDetails(map)
    }

    /** The price as the store shows it, "" without details. */
    @JvmStatic
    fun formatPrice(skuDetails: SkuDetails?): String = skuDetails?.price ?: ""

    @JvmStatic
    fun getPrice(skuDetails: SkuDetails): String = skuDetails.price

    /** How much the year saves against twelve months, in whole percent: "50%". */
    @JvmStatic
    fun formatPriceDifference(monthMicros: Long, yearMicros: Long): String =
        "${(monthMicros * 12 - yearMicros) * 100 / (monthMicros * 12)}%"
}

/** A premium gate (see NetworkUtils). */
val Context?.isOnline: Boolean
    get() = NetworkUtils.isPremium(this)

/** A premium gate (see NetworkUtils). */
fun Context?.isConnected(): Boolean = NetworkUtils.isPremium(this)
