/*
 * Two outcomes of one purchase attempt: the billing library's Purchase, or a message with the
 * numeric store code.
 */
package unnamed

import com.android.billingclient.api.Purchase

/**
 * Hears how NetworkUtils.purchase ended: the bought product, or the message and the store's
 * response code (1: the user cancelled).
 */
interface PurchaseCallback {
    fun onPurchase(purchase: Purchase)
    fun onError(msg: String, responseCode: Int)
}
