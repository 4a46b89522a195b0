/*
 * Offers a free trial for one sku, with its two texts chosen by isRenewal. Starting the trial
 * passes the sku to the callback and closes. Giving up in renewal mode opens a non-renewal copy
 * with the same sku and callback before closing, so the user sees one more offer; giving up in
 * that copy just closes.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import com.talmetec.followers.R

class FreeTrialDialog(
    context: Context,
    private val isRenewal: Boolean,
    private val sku: String,
    private val callBack: SkuCallback
) : BaseDialog(context) {
    companion object Factory {
        fun create(context: Context, isRenewal: Boolean, sku: String, callBack: SkuCallback) =
            FreeTrialDialog(context, isRenewal, sku, callBack)
    }

    /**
     * isRenewal picks between two string pairs: bp/bq when true, br/bs when false.
     */
    override fun initViews() {
        findViewById<TextView>(R.id.t1).text =
            if (isRenewal) context.getString(R.string.bp)
            else context.getString(R.string.br)

        findViewById<TextView>(R.id.t2).text =
            if (isRenewal) context.getString(R.string.bq)
            else context.getString(R.string.bs)

    }

    override fun setupListeners() {
        findViewById<TextView>(R.id.btnStartFree).setOnClickListener {
            callBack.onSelected(sku)
            dismiss()
        }

        findViewById<TextView>(R.id.btnGiveUp).setOnClickListener {

            // The copy is created with isRenewal false, so its own give-up button closes without
            // opening another dialog.
            if (isRenewal) {
                val dialog = create(context, false, sku, callBack)
                dialog.show()
            }
            dismiss()

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.b_
    }

    interface SkuCallback {
        fun onSelected(sku: String)
    }
}
