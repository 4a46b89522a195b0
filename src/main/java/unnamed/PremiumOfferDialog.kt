/*
 * Shows a full-screen subscription offer with two plans, fills in their prices from billing SKU
 * details and reports the user's choice through OfferCallback. The init block loads images, binds
 * clicks, schedules the close button and queries prices, in that order. All of these run after
 * setContentView, so findViewById can find the views. selectedSku starts as the yearly plan and is
 * switched by the plan rows, which also restyle both options, and the continue button passes its
 * current value to onPlanSelected. canGoBack gates both back and close: it becomes true after five
 * seconds or when the price query fails, and only then does back call onCancel and dismiss.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talmetec.followers.R
import com.talmetec.followers.model.Suggest
import com.android.billingclient.api.SkuDetails
import com.asksira.loopingviewpager.LoopingViewPager
import com.bumptech.glide.Glide
import com.rd.PageIndicatorView
import java.util.ArrayList
import java.util.HashMap

class PremiumOfferDialog(
    context: Context, private val callback: OfferCallback

) : Dialog(context, android.R.style.Theme_Light) {

    /**
     * Stays false until the close timer fires or pricing fails, and while it is false
     * onBackPressed ignores both the back key and the close button.
     */
    private var canGoBack = false
    /**
     * Matches the yearly key read in loadPrices, and is the value onPlanSelected receives if the
     * user never taps a plan row.
     */
    private var selectedSku = "premium_yearly_trial"

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Must come before the calls below, because each one looks up views in this layout.
        setContentView(R.layout.ds)

        loadImages()
        bindClicks()
        scheduleCloseButton()
        loadPrices()
    }

    private fun loadImages() {
        Glide.with(context).load(R.drawable.b3).into(findViewById<ImageView>(R.id.bgSubPro))
        Glide.with(context).load(R.drawable.ek).into(findViewById<ImageView>(R.id.imgRemoveAds))
        Glide.with(context).load(R.drawable.es).into(findViewById<ImageView>(R.id.imgTrackBlock))
        Glide.with(context).load(R.drawable.er).into(findViewById<ImageView>(R.id.imgTrackYourBestPost))
        Glide.with(context).load(R.drawable.eu).into(findViewById<ImageView>(R.id.imgTrackSecret))
        Glide.with(context).load(R.drawable.et).into(findViewById<ImageView>(R.id.imgTrackLike))
        Glide.with(context).load(R.drawable.ev).into(findViewById<ImageView>(R.id.imgTrackUnLockAll))
        Glide.with(context).load(R.drawable.aw).into(findViewById<ImageView>(R.id.imgHot))
        Glide.with(context).load(R.drawable.e2).into(findViewById<ImageView>(R.id.imgTickMonth))
        Glide.with(context).load(R.drawable.e2).into(findViewById<ImageView>(R.id.imgTickYear))
        Glide.with(context).load(R.drawable.d0).into(findViewById<ImageView>(R.id.btnClose))

        // Six slides, matching the indicator count set below.
        val list = ArrayList<Suggest>().apply {
            add(Suggest("", R.drawable.el))
            add(Suggest("", R.drawable.em))
            add(Suggest("", R.drawable.en))
            add(Suggest("", R.drawable.eo))
            add(Suggest("", R.drawable.ep))
            add(Suggest("", R.drawable.eq))
        }

        val adapter = SuggestAdapter(context, list, true)
        findViewById<LoopingViewPager>(R.id.viewpager).adapter = adapter

        // progress is ignored, so the indicator jumps straight to the selected page.
        findViewById<LoopingViewPager>(R.id.viewpager).setOnIndicatorProgress { selectingPosition, progress ->
            findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelection(selectingPosition)
        }
        with(findViewById<PageIndicatorView>(R.id.pageIndicatorView)) {
            count = 6
        }

        // Posted so that height and width are already measured when the padding is computed.
        findViewById<LoopingViewPager>(R.id.viewpager).post {
            findViewById<LoopingViewPager>(R.id.viewpager).clipToPadding = false
            // Example: a height of 500 gives 700, and a width of 1080 exceeds that, so the padding
            // is (1080 - 700) / 2 = 190 on each side; with a width of 600 the 24 dp value is used
            // instead.
            val newHeight = (findViewById<LoopingViewPager>(R.id.viewpager).height * 1.4f).toInt()
            val padding = when {
                newHeight < findViewById<LoopingViewPager>(R.id.viewpager).width -> (findViewById<LoopingViewPager>(R.id.viewpager).width - newHeight) / 2
                else -> AppUtils.instance.dpToPx(24f, context)
            }.toInt()
            findViewById<LoopingViewPager>(R.id.viewpager).setPadding(padding, 0, padding, 0)
            findViewById<LoopingViewPager>(R.id.viewpager).pageMargin = 0
        }
    }

    private fun loadPrices() {
        val skuList = PremiumSkus.ALL

        NetworkUtils.querySkuDetails(context, skuList, object : SkuDetailsCallback {
            override fun onSkuDetails(skuDetailsMap: HashMap<String, SkuDetails>) {
                val monthDetails = skuDetailsMap["premium_monthly_trial"]
                val yearDetails = skuDetailsMap["premium_yearly_trial"]

                // Prices are shown only when both plans are found; otherwise the texts keep their
                // layout values and a not-found event is logged.
                if (monthDetails != null && yearDetails != null) {

                    Analytics.logEvent(context, "offer_query_success")

                    findViewById<TextView>(R.id.tv_price_info_month).text =
                        NetworkUtils.formatPrice(monthDetails)

                    val yearPrice = NetworkUtils.formatPrice(yearDetails)
                    // Both amounts are in micros, as the billing library reports them.
                    val savePercent = NetworkUtils.formatPriceDifference(monthDetails.priceAmountMicros,yearDetails.priceAmountMicros)

                    // The string resource is a format with two slots: the yearly price first, then
                    // the saving.
                    val yearText: String = context.getString(R.string.ii).format(yearPrice, savePercent)
                    findViewById<TextView>(R.id.tv_price_info_year).text = yearText
                } else {
                    Analytics.logEvent(context, "offer_query_sku_not_found")
                }
            }

            // A failed query lets the user leave at once instead of waiting for the timer.
            override fun onError() {
                findViewById<ImageView>(R.id.btnClose).visibility = View.VISIBLE
                canGoBack = true

                Analytics.logEvent(context, "offer_query_failed")
            }
        })
    }

    private fun bindClicks() {
        findViewById<LinearLayout>(R.id.lnPriceMonth).setOnClickListener {
            selectedSku = "premium_monthly_trial"
            // Both options are restyled on each tap, so only the tapped one looks selected.
            styleMonthOption(true)
            styleYearOption(false)
        }

        findViewById<LinearLayout>(R.id.lnPriceYear).setOnClickListener {
            selectedSku = "premium_yearly_trial"
            styleMonthOption(false)
            styleYearOption(true)
        }

        findViewById<TextView>(R.id.btnContinueToTrial).setOnClickListener {
            callback.onPlanSelected(selectedSku)
        }

        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            // Routed through onBackPressed, so the canGoBack check also governs the close button.
            onBackPressed()
        }
    }

    private fun styleMonthOption(selected: Boolean) {
        findViewById<LinearLayout>(R.id.lnPriceMonth).setBackgroundResource(
            if (selected) R.drawable.av else R.drawable.au
        )

        // The month option colours its price and description, while styleYearOption colours the
        // year title and price, so the two rows differ in which texts change.
        findViewById<TextView>(R.id.tv_price_info_month).setTextColor(
            if (selected) Color.parseColor("#FF3D00") else context.resources.getColor(R.color.aw)
        )

        findViewById<TextView>(R.id.tv_price_desc_month).setTextColor(
            if (selected) context.resources.getColor(R.color.b2)
            else context.resources.getColor(R.color.aw)
        )

        findViewById<ImageView>(R.id.imgTickMonth).visibility =
            if (selected) View.VISIBLE else View.INVISIBLE
    }

    private fun styleYearOption(selected: Boolean) {
        findViewById<LinearLayout>(R.id.lnPriceYear).setBackgroundResource(
            if (selected) R.drawable.av else R.drawable.au
        )

        findViewById<TextView>(R.id.tv_price_title_year).setTextColor(
            if (selected) Color.parseColor("#FF3D00") else context.resources.getColor(R.color.aw)
        )

        findViewById<TextView>(R.id.tv_price_info_year).setTextColor(
            if (selected) context.resources.getColor(R.color.b2)
            else context.resources.getColor(R.color.aw)
        )

        findViewById<ImageView>(R.id.imgTickYear).visibility =
            if (selected) View.VISIBLE else View.INVISIBLE
    }

    private fun scheduleCloseButton() {
        // After 5000 ms the close button appears and back is allowed, even if the price query has
        // not answered yet.
        Handler().postDelayed({
            findViewById<ImageView>(R.id.btnClose).visibility = View.VISIBLE
            canGoBack = true
        }, 5000)
    }

    override fun onBackPressed() {
        // While canGoBack is false the call does nothing, so the dialog cannot be left by back
        // before then.
        if (canGoBack) {
            callback.onCancel()
            dismiss()
        }
    }

    interface OfferCallback {
        fun onPlanSelected(plan: String)
        fun onCancel()
    }
}
