/*
 * Shows a screen with follower and media chart fragments in one container and switches between
 * them with two tabs, sliding an indicator under the chosen tab. initData uses lineChartViewModel
 * and both fragments, all lateinit values set in initViews, so it must run after initViews.
 * Fragments are first looked up by tag so restored instances are reused. showFragment then hides
 * both and shows one. A lock overlay is shown when NetworkUtils.isUnlocked returns false and
 * hidden when the view model's message emits. The time label follows the view model's result.
 */
package com.talmetec.followers.view.activity

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talmetec.followers.R
import unnamed.BaseActivity
import unnamed.BaseMediaChartFragment
import unnamed.ChartTimeFilter
import unnamed.DateFilterDialog
import unnamed.DateUtils
import unnamed.EventViewModel
import unnamed.FollowChartFragment
import unnamed.FollowersViewModel
import unnamed.NetworkUtils
import unnamed.OfferDisplay

class BarChartExample : BaseActivity() {
    private lateinit var followFragment: FollowChartFragment
    private lateinit var mediaFragment: BaseMediaChartFragment
    private lateinit var lineChartViewModel: EventViewModel

    override fun getLayoutId(): Int {
        return R.layout.a2
    }

    override fun initViews() {
        lineChartViewModel = ViewModelProvider(this).get(EventViewModel::class.java)
        // Any emission, including null, hides the whole lock overlay; the value itself is ignored.
        lineChartViewModel.message.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                findViewById<View>(R.id.vUnLock).visibility = View.GONE
                findViewById<TextView>(R.id.t1).visibility = View.GONE
                findViewById<TextView>(R.id.t2).visibility = View.GONE
                findViewById<TextView>(R.id.btnUnLockPro).visibility = View.GONE
            }
        })
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Stores a third of the screen width in pixels in a shared static, using integer division,
        // so a 1080 px wide screen gives 360.
        FollowersViewModel.selectedIndex = metrics.widthPixels / 3
        loadImageResource(findViewById<ImageView>(R.id.btnBack), R.drawable.ct)

        loadImageResource(findViewById<ImageView>(R.id.imgTime), R.drawable.e3)
        findViewById<TextView>(R.id.txtNameComponent).text = getString(R.string.bz)
        // These tags must match the ones used in add below; otherwise a recreated activity would
        // add duplicate fragments to the container.
        val restoredFollow = supportFragmentManager.findFragmentByTag("follow_chart") as FollowChartFragment?
        val restoredMedia = supportFragmentManager.findFragmentByTag("media_chart") as BaseMediaChartFragment?
        followFragment = restoredFollow ?: FollowChartFragment.newInstance()
        mediaFragment = restoredMedia ?: BaseMediaChartFragment.newInstance()
        supportFragmentManager.beginTransaction().apply {
            if (restoredFollow == null) add(R.id.il, followFragment, "follow_chart")
            if (restoredMedia == null) add(R.id.il, mediaFragment, "media_chart")
            // Allows the commit even after state has been saved, at the cost that the transaction
            // may be lost if the activity is then restored.
            commitAllowingStateLoss()
        }

        // The follower chart is shown first, in its own transaction after the adds.
        showFragment(followFragment)
        findViewById<TextView>(R.id.txtSetTime).text = DateUtils.getTimeFilterLabel()
        // The overlay starts hidden here and is shown only when the app is not unlocked.
        if (!NetworkUtils.isUnlocked(this)) {
            findViewById<View>(R.id.vUnLock).visibility = View.VISIBLE
            findViewById<TextView>(R.id.t1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.t2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnUnLockPro).visibility = View.VISIBLE
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            // Hiding both first leaves exactly one chart visible, whichever one was shown before.
            hide(followFragment)
            hide(mediaFragment)
            show(fragment)
            commitAllowingStateLoss()
        }
    }

    override fun initData() {
        lineChartViewModel.result.observe(this, object : Observer<ChartTimeFilter?> {
            override fun onChanged(fr: ChartTimeFilter?) {
                // The filter must be non-null here because !! throws otherwise. The label is the
                // first and last timestamps of the filter, formatted and joined by " - ".
                findViewById<TextView>(R.id.txtSetTime).text =
                    DateUtils.formatSlashDate(
                        DateUtils.getFirstTimestamp(fr!!)
                    ) +
                            " - " + DateUtils.formatSlashDate(
                        DateUtils.getLastTimestamp(fr)
                    )
            }
        })
        findViewById<ImageView>(R.id.btnBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        findViewById<TextView>(R.id.btnFollower).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showFragment(followFragment)
                findViewById<TextView>(R.id.btnMedia).setTextColor(
                    ContextCompat.getColor(
                        this@BarChartExample,
                        R.color.av
                    )
                )
                findViewById<TextView>(R.id.btnFollower).setTextColor(
                    ContextCompat.getColor(
                        this@BarChartExample,
                        R.color.aj
                    )
                )
                // Centers the indicator under the tab at tab x + (tab width − indicator width) /
                // 2, animated over 300 ms. For example, x 0, tab width 300 and indicator width 100
                // give 100.
                findViewById<View>(R.id.vRed).animate().setDuration(300)
                    .x(findViewById<TextView>(R.id.btnFollower).x + (findViewById<TextView>(R.id.btnFollower).width - findViewById<View>(
                        R.id.vRed
                    ).width) / 2)
            }
        })

        findViewById<TextView>(R.id.btnMedia).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showFragment(mediaFragment)
                findViewById<TextView>(R.id.btnMedia).setTextColor(
                    ContextCompat.getColor(
                        this@BarChartExample,
                        R.color.aj
                    )
                )
                findViewById<TextView>(R.id.btnFollower).setTextColor(
                    ContextCompat.getColor(
                        this@BarChartExample,
                        R.color.av
                    )
                )
                // Uses the same centering as the follower tab, but with the media tab's position
                // and width.
                findViewById<View>(R.id.vRed).animate().setDuration(300)
                    .x(findViewById<TextView>(R.id.btnMedia).x + (findViewById<TextView>(R.id.btnMedia).width - findViewById<View>(
                        R.id.vRed
                    ).width) / 2)
            }
        })


        findViewById<View>(R.id.btnSetTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                DateFilterDialog.Factory.create(this@BarChartExample).show()
            }
        })
        // findViewById returns null when the layout has no btnUnLockPro, so the listener is set
        // only if the button exists.
        if (findViewById<TextView>(R.id.btnUnLockPro) != null) {
            findViewById<TextView>(R.id.btnUnLockPro).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // NoOpRunnable is passed as the callback, so nothing of this screen's own runs
                    // through it.
                    OfferDisplay(this@BarChartExample, NoOpRunnable).show("OFFER_FROM_DAILY_ANALYZE")
                }
            })
        }
    }
}
