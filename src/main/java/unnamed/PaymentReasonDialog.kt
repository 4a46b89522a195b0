/*
 * Shows an image and two buttons, each of which closes this dialog and opens FreeTrialDialog for
 * the same sku and callback: btnAfraid with isRenewal false, btnDonWantAutoReNew with true.
 * Through FreeTrialDialog's give-up path, the second button can lead to two trial offers in a row.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.talmetec.followers.R

class PaymentReasonDialog(
    context: Context,
    private val sku: String,
    private val calBack: FreeTrialDialog.SkuCallback
) : BaseDialog(context) {
    companion object Factory {
        fun create(context: Context, sku: String, calBack: FreeTrialDialog.SkuCallback) =
            PaymentReasonDialog(context, sku, calBack)
    }

    override fun initViews() {
        loadImage(findViewById<ImageView>(R.id.imgPayReson), R.drawable.ed)
    }

    override fun setupListeners() {
        findViewById<TextView>(R.id.btnAfraid).setOnClickListener {
            FreeTrialDialog.create(context, false, sku, calBack).show()
            dismiss()
        }
        findViewById<TextView>(R.id.btnDonWantAutoReNew).setOnClickListener {
            FreeTrialDialog.create(context, true, sku, calBack).show()
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ba

    }
}
