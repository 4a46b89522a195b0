/*
 * Collects free-text feedback and sends it with AppConfig.sendFeedback under a numeric type that
 * defaults to 5. setFeedbackType and setCallback return the dialog so they can be chained before
 * show. A companion flag blocks a second instance from showing while one is open. Both buttons
 * call the optional callback and then cancel, so the caller hears onDone whether feedback was sent
 * or skipped.
 */
package unnamed

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.talmetec.followers.R
import com.bumptech.glide.Glide

class FeedbackDialog(
    context: Context
) : BaseDialog(context) {
    /**
     * Passed unchanged to sendFeedback; stays 5 unless setFeedbackType is called before the send
     * button is tapped.
     */
    private var feedbackType = 5

    companion object Factory {
        private var isShowing = false

        fun newInstance(context: Context)
                = FeedbackDialog(context)
    }


    override fun show() {
        if (!Factory.isShowing) {
            Factory.isShowing = true
            super.show()
        }
    }

    /**
     * Dialog.cancel from the buttons goes through dismiss, so the flag is cleared on every way of
     * closing that reaches this method.
     */
    override fun dismiss() {
        super.dismiss()
        Factory.isShowing = false
    }

    fun setFeedbackType(feedbackType: Int): FeedbackDialog {
        this.feedbackType = feedbackType
        return this
    }

    private var callback: FeedbackCallback ?=
            null

    fun setCallback(callBackFeedBack: FeedbackCallback): FeedbackDialog {
        this.callback = callBackFeedBack
        return this
    }

    override fun initViews() {
        Glide.with(context).load(R.drawable.ef)
            .into(findViewById<ImageView>(R.id.imgFeedBack))
    }

    override fun setupListeners() {
        findViewById<TextView>(R.id.btnLater).setOnClickListener {
            callback?.onDone()
            cancel()
        }

        findViewById<TextView>(R.id.btnSendFeedback).setOnClickListener {
            val text = (findViewById<EditText>(R.id.edtContentFeedBack)).text.toString()
            // Empty input sends nothing and leaves the dialog open; text made only of spaces is
            // not empty and is sent.
            if (text.isEmpty()) return@setOnClickListener
            AppConfig.sendFeedback(context, feedbackType, text)
            Toast.makeText(context, R.string.ip, Toast.LENGTH_SHORT)
                .show()
            callback?.onDone()
            cancel()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.b9
    }

    interface FeedbackCallback {
        fun onDone()
    }
}
