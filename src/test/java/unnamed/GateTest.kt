/*
 * Checks that seven premium and connectivity gates, in NetworkUtils and the Context extensions,
 * all give the same answer as the purchase state set through BillingClient.setPurchasedForTest.
 * gates reads them in a fixed order, and tearDown resets the purchase to null so that each test
 * starts unpaid.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The premium gates answer from the billing stand-in's purchases: locked while unpaid, unlocked
 * once the test itself marks premium as bought.
 */
@RunWith(RobolectricTestRunner::class)
class GateTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = BillingClient.setPurchasedForTest(null)

    /**
     * Seven values, always in this order, which is what the List(7) comparisons below rely on.
     */
    private fun gates() = listOf(
        NetworkUtils.isPremium(context), NetworkUtils.isUnlocked(context), NetworkUtils.isConnected(context),
        NetworkUtils.isNetworkAvailable(context), NetworkUtils.isNetworkConnected(context),
        context.isOnline, context.isConnected()
    )

    @Test
    fun gatesAreLockedWhileUnpaid() {
        // With no purchase set, every gate reports false, the network checks included.
        assertEquals(List(7) { false }, gates())
    }

    @Test
    fun gatesOpenAfterTheTestsPurchase() {
        // Marking the product as bought opens all seven gates at once.
        BillingClient.setPurchasedForTest("premium_yearly_trial")
        assertEquals(List(7) { true }, gates())
    }

    @Test
    fun purchaseFailsWithoutTheTestsCall() {
        var bought = false
        var code = -1
        // The purchase is attempted without setPurchasedForTest, so the flow ends in onError with
        // USER_CANCELED. The assertions follow the call directly, so the callback has already run
        // by the time purchase returns.
        NetworkUtils.purchase(Robolectric.buildActivity(Activity::class.java).get(), "premium_yearly_trial",
            object : PurchaseCallback {
                override fun onPurchase(purchase: Purchase) {
                    bought = true
                }

                override fun onError(msg: String, responseCode: Int) {
                    code = responseCode
                }
            })
        assertFalse(bought)
        assertEquals(BillingClient.USER_CANCELED, code)
        // The failed purchase leaves every gate closed.
        assertEquals(List(7) { false }, gates())
    }
}
