/*
 * Asks for a star rating and routes it: three or fewer stars open FeedbackDialog, more stars mark
 * the app as rated in Hawk and open its store page. A companion flag, set in show and cleared in
 * dismiss, blocks a second instance while one is up. setActivity can supply a host activity, which
 * is closed with finishAffinity after "later", after a high rating or when feedback is done;
 * without one those paths just close the dialog.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import com.talmetec.followers.R
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import com.willy.ratingbar.ScaleRatingBar

class RateAppDialog(context: Context) : BaseDialog(context) {

    /**
     * Null until setActivity is called; every path that uses it checks for null and isFinishing
     * first.
     */
    private var activity: Activity? = null

    companion object {
        /**
         * Shared by all instances, so a second show call is ignored while one is showing.
         */
        private var isShown = false

        fun newInstance(context: Context): RateAppDialog = RateAppDialog(context)
    }

    override fun show() {
        if (!isShown) {
            isShown = true
            super.show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // cancel() ends here too, because Dialog.cancel dismisses the dialog.
        isShown = false
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setActivity(activity: Activity): RateAppDialog {
        this.activity = activity
        return this
    }

    override fun getLayoutId(): Int = R.layout.bb

    override fun initViews() {
        Glide.with(context).load(R.drawable.ej)
            .into(findViewById<ImageView>(R.id.imgRate))
        resetRating()
    }

    private fun resetRating() {
        // The null check covers a layout without the rating bar; submit starts dimmed until a
        // rating is picked.
        if (findViewById<ScaleRatingBar>(R.id.rtRate) != null) {
            findViewById<ScaleRatingBar>(R.id.rtRate).rating = 0F
            findViewById<TextView>(R.id.btnSubmitRate).alpha = 0.5F
        }
    }

    override fun setupListeners() {
        findViewById<ScaleRatingBar>(R.id.rtRate).setOnRatingChangeListener { _, rating, _ ->
            if (rating > 0) {
                findViewById<TextView>(R.id.btnSubmitRate).alpha = 1.0f
                findViewById<TextView>(R.id.btnSubmitRate).isEnabled = true
            } else {
                findViewById<TextView>(R.id.btnSubmitRate).isEnabled = false
                findViewById<TextView>(R.id.btnSubmitRate).alpha = 0.5f
            }
        }

        findViewById<TextView>(R.id.btnLater).setOnClickListener {
            cancel()
            finishHostActivity()
        }

        findViewById<TextView>(R.id.btnSubmitRate).setOnClickListener {
            // The rating is a float and toInt truncates, so 2.5 opens feedback with type 2, and
            // 4.0 goes to the store branch.
            if (findViewById<ScaleRatingBar>(R.id.rtRate).rating <= 3) {
                val feedback =
                    FeedbackDialog.newInstance(context).setFeedbackType(findViewById<ScaleRatingBar>(R.id.rtRate).rating.toInt())
                        .setCallback(object : FeedbackDialog.FeedbackCallback {
                            override fun onDone() {
                                if (activity != null && !activity!!.isFinishing) {
                                    cancel()
                                    activity!!.finishAffinity()
                                }
                            }
                        })
                // Feedback is shown only while this dialog is still on screen.
                if (isShowing) {
                    feedback.show()
                }

                // Poll until the feedback dialog is on screen, then close this one
                val handler = Handler()
                // The runnable re-posts itself every 10 ms until the feedback dialog is showing,
                // then cancels this dialog and removes itself.
                handler.post(object : Runnable {
                    override fun run() {
                        if (feedback.isShowing) {
                            cancel()
                            handler.removeCallbacks(this)
                        } else {
                            handler.postDelayed(this, 10)
                        }
                    }
                })
            } else {
                // The flag is stored before the store page opens.
                Hawk.put("check_rate_app", true)
                // The store address is built from this app's own packageName.
                AppUtils.openLink(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
                cancel()
                finishHostActivity()
            }
        }
    }

    private fun finishHostActivity() {
        if (activity != null && !activity!!.isFinishing) {
            // finishAffinity closes the host and the activities below it in the task that share
            // its affinity.
            activity!!.finishAffinity()
        }
    }
}
