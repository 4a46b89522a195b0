/*
 * onError carries no message or code, unlike the error of the purchase callback.
 */
package unnamed

import com.android.billingclient.api.SkuDetails

/**
 * Hears the answer of NetworkUtils.querySkuDetails: the details the store has, by product id.
 */
interface SkuDetailsCallback {
    fun onSkuDetails(skuDetailsMap: HashMap<String, SkuDetails>)
    fun onError()
}
