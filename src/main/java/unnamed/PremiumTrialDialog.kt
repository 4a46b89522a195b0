/*
 * Shows a premium trial offer dialog. initViews loads six feature images with Glide, then asks
 * NetworkUtils for the SKU details of one trial product id. When the answer arrives, its formatted
 * price is written into the price text. The continue button hands control to the caller's
 * TrialCallback, back press only dismisses, and touches outside do not close the dialog.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.talmetec.followers.R
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import java.util.HashMap

class PremiumTrialDialog(
    context: Context,
    private val callback: TrialCallback
) : BaseDialog(context) {

    interface TrialCallback {
        fun onContinue()
    }

    override fun getLayoutId(): Int = R.layout.dt

    override fun initViews() {
        setCanceledOnTouchOutside(false)

        Glide.with(context).load(R.drawable.ek).into(findViewById<ImageView>(R.id.imgRemoveAds))
        Glide.with(context).load(R.drawable.es).into(findViewById<ImageView>(R.id.imgTrackBlock))
        Glide.with(context).load(R.drawable.er).into(findViewById<ImageView>(R.id.imgTrackYourBestPost))
        Glide.with(context).load(R.drawable.eu).into(findViewById<ImageView>(R.id.imgTrackSecret))
        Glide.with(context).load(R.drawable.et).into(findViewById<ImageView>(R.id.imgTrackLike))
        Glide.with(context).load(R.drawable.ev).into(findViewById<ImageView>(R.id.imgTrackUnLockAll))

        loadTrialPrice()
    }

    private fun onSkuDetailsLoaded(skuDetails: SkuDetails) {
        // The R.string.bv text is used as a format pattern, with the price from
        // NetworkUtils.getPrice as its argument.
        val priceText = String.format(
            context.getString(R.string.bv),
            NetworkUtils.getPrice(skuDetails)
        )
        findViewById<TextView>(R.id.tv_price_info_year).text = priceText
    }

    private fun loadTrialPrice() {
        val skuId = "premium_yearly_trial"
        NetworkUtils.querySkuDetails(
            context,
            listOf(skuId),
            object : SkuDetailsCallback {
                override fun onSkuDetails(skuDetailsMap: HashMap<String, SkuDetails>) {
                    // If the returned map has no entry for the trial id, the price text is left
                    // unchanged.
                    skuDetailsMap[skuId]?.let {
                        onSkuDetailsLoaded(it)
                    }
                }

                // A failed query leaves the price text as the layout set it.
                override fun onError() {}
            }
        )
    }

    override fun setupListeners() {
        findViewById<TextView>(R.id.btnContinueToTrial).setOnClickListener {
            callback.onContinue()
        }
    }

    override fun onBackPressed() {
        dismiss()
    }
}
