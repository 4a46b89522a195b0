package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.talmetec.followers.R
import com.orhanobut.hawk.Hawk
import java.util.Timer
import java.util.TimerTask

abstract class TimeRangeActivity : BaseActivity() {

    /**
     * Receives the index 0 to 10 of the range the user tapped, after the panel has started hiding.
     */
    abstract fun onRangeSelected(type: Int)

    override fun initViews() {
        // Close and back icons are loaded once here; the dropdown arrow goes on the end side of
        // the range button.
        loadImageResource(findViewById(ViewIds.Ids.btnCloseTimeRange), R.drawable.d0)
        loadImageResource(findViewById(ViewIds.Ids.btnBack), R.drawable.ct)

        val dropdownIcon: Drawable? = AppCompatResources.getDrawable(this, R.drawable.d3)
        (findViewById<TextView>(ViewIds.Ids.btnTimeRange)).setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            dropdownIcon,
            null
        )
    }

    override fun initData() {
        // Subclass layout setup runs before the listeners are attached and before the saved range
        // is applied.
        initLayout()
        setListeners()

        // Reads the saved range index; defaults to 5, the this-year item, when nothing was saved.
        // It is read as a Number and then turned into an Int so a stored value of another numeric
        // type still works.
        val positionRange = (Hawk.get("position_time_range", 5) as Number).toInt()
        // Restores the label and highlight for the saved range before the user sees the panel. The
        // subclass callback is not invoked here, only selectTimeRange.
        selectTimeRange(positionRange)

        findViewById<ImageView>(ViewIds.Ids.btnBack).setOnClickListener { finish() }

        // A return value of -1 means there is no title resource, and the title text is left as it
        // is.
        val languageRes = applyStatusBarTransparency()
        if (languageRes != -1) {
            findViewById<TextView>(ViewIds.Ids.txtNameComponent).text = getString(languageRes)
        }

    }

    private fun setListeners() {
        // Tapping the backdrop outside the items closes the panel without choosing a range.
        findViewById<RelativeLayout>(ViewIds.Ids.rlView).setOnClickListener {
            hideTimeRangePanel()
        }

        // Each range button hides the panel first and then passes its index, 0 to 10, to the
        // subclass. These indices must match the branches in selectTimeRange. Calling
        // selectTimeRange to store the choice is left to onRangeSelected.
        findViewById<View>(ViewIds.Ids.btn24h).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(0)
        }

        findViewById<View>(ViewIds.Ids.btnThisWeek).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(1)
        }

        findViewById<View>(ViewIds.Ids.btnLastWeek).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(2)
        }

        findViewById<View>(ViewIds.Ids.btnThisMonth).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(3)
        }

        findViewById<View>(ViewIds.Ids.btnLastMonth).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(4)
        }

        findViewById<View>(ViewIds.Ids.btnThisYear).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(5)
        }

        findViewById<View>(ViewIds.Ids.btnLastYear).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(6)
        }

        findViewById<View>(ViewIds.Ids.btn2018).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(7)
        }

        findViewById<View>(ViewIds.Ids.btn2017).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(8)
        }

        findViewById<View>(ViewIds.Ids.btn2016).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(9)
        }

        findViewById<View>(ViewIds.Ids.btnAllTime).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(10)
        }

        // Type is read at tap time from the launching intent. A missing extra counts as 0, and the
        // panel then opens only when the network is available; otherwise the tap does nothing.
        findViewById<TextView>(ViewIds.Ids.btnTimeRange).setOnClickListener {
            val activityType = intent.getIntExtra("type_activity_post", 0)
            // Types 6 and 7 open the panel without the availability check
            if (activityType == 6 || activityType == 7) {
                showTimeRangePanel()
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                showTimeRangePanel()
            }
        }

        // This repeats the back handler set in initData; either one alone makes back close the
        // screen.
        findViewById<ImageView>(ViewIds.Ids.btnBack).setOnClickListener { finish() }

        findViewById<ImageView>(ViewIds.Ids.btnCloseTimeRange).setOnClickListener {
            hideTimeRangePanel()
        }
    }

    private fun showTimeRangePanel() {
        val closeButton = findViewById<ImageView>(ViewIds.Ids.btnCloseTimeRange)
        // Visible close button is the marker for an open panel, so a second tap on the range
        // button does not restart the show animation.
        if (closeButton.visibility == View.VISIBLE) return
        // Re-enables the close button that hiding disabled, so it can take taps again while the
        // panel is shown.
        closeButton.isEnabled = true
        closeButton.visibility = View.VISIBLE

        val panel = findViewById<ScrollView>(ViewIds.Ids.rlTimeRange)
        panel.visibility = View.VISIBLE

        AnimationHelper.showViews(
            findViewById(ViewIds.Ids.t1), findViewById(ViewIds.Ids.img24h),
            findViewById(ViewIds.Ids.t2), findViewById(ViewIds.Ids.imgThisWeek),
            findViewById(ViewIds.Ids.t3), findViewById(ViewIds.Ids.imgLastWeek),
            findViewById(ViewIds.Ids.t4), findViewById(ViewIds.Ids.imgThisMonth),
            findViewById(ViewIds.Ids.t5), findViewById(ViewIds.Ids.imgLastMonth),
            findViewById(ViewIds.Ids.t6), findViewById(ViewIds.Ids.imgThisYear),
            findViewById(ViewIds.Ids.t7), findViewById(ViewIds.Ids.imgLastYear),
            findViewById(ViewIds.Ids.t8), findViewById(ViewIds.Ids.img2018),
            findViewById(ViewIds.Ids.t9), findViewById(ViewIds.Ids.img2017),
            findViewById(ViewIds.Ids.t10), findViewById(ViewIds.Ids.img2016),
            findViewById(ViewIds.Ids.t11), findViewById(ViewIds.Ids.imgAllTime),
            closeButton
        )
    }

    private fun hideTimeRangePanel() {
        val closeButton = findViewById<ImageView>(ViewIds.Ids.btnCloseTimeRange)
        // Invisible is the marker for an already hidden panel; repeated taps on the backdrop, the
        // close button or a range button end here without restarting the hide animation or
        // scheduling another timer.
        if (closeButton.visibility == View.INVISIBLE) return
        // Disabled at once so the close button cannot fire again while the hide animation runs.
        closeButton.isEnabled = false

        AnimationHelper.hideViews(
            findViewById(ViewIds.Ids.t1), findViewById(ViewIds.Ids.img24h),
            findViewById(ViewIds.Ids.t2), findViewById(ViewIds.Ids.imgThisWeek),
            findViewById(ViewIds.Ids.t3), findViewById(ViewIds.Ids.imgLastWeek),
            findViewById(ViewIds.Ids.t4), findViewById(ViewIds.Ids.imgThisMonth),
            findViewById(ViewIds.Ids.t5), findViewById(ViewIds.Ids.imgLastMonth),
            findViewById(ViewIds.Ids.t6), findViewById(ViewIds.Ids.imgThisYear),
            findViewById(ViewIds.Ids.t7), findViewById(ViewIds.Ids.imgLastYear),
            findViewById(ViewIds.Ids.t8), findViewById(ViewIds.Ids.img2018),
            findViewById(ViewIds.Ids.t9), findViewById(ViewIds.Ids.img2017),
            findViewById(ViewIds.Ids.t10), findViewById(ViewIds.Ids.img2016),
            findViewById(ViewIds.Ids.t11), findViewById(ViewIds.Ids.imgAllTime),
            closeButton
        )

        // Hide the panel itself after a short delay
        Timer().schedule(object : TimerTask() {
            // The timer fires on a background thread, and views may only be touched on the UI
            // thread, hence runOnUiThread.
            override fun run() {
                runOnUiThread {
                    // The panel becomes invisible 100 ms after the item animations start, so the
                    // items can animate out before their container disappears.
                    val panel = findViewById<ScrollView>(ViewIds.Ids.rlTimeRange)
                    panel.visibility = View.INVISIBLE
                }
            }
        }, 100)
    }

    /**
     * Position is an index from 0 to 10 in the order of the range buttons: 0 is 24h, 1 this week,
     * and so on up to 10 for all time. Any other value still sets the label, leaves every item
     * unselected and is stored as given.
     */
    protected fun selectTimeRange(position: Int) {
        val btnTimeRange = findViewById<TextView>(ViewIds.Ids.btnTimeRange)
        btnTimeRange.text = TimeRangeHelper.getTimeRangeLabel(position)

        // Every label and icon is first set to the unselected look and then only the chosen one is
        // switched back, so no earlier selection stays highlighted.
        highlightText(findViewById(ViewIds.Ids.t1))
        highlightText(findViewById(ViewIds.Ids.t2))
        highlightText(findViewById(ViewIds.Ids.t3))
        highlightText(findViewById(ViewIds.Ids.t4))
        highlightText(findViewById(ViewIds.Ids.t5))
        highlightText(findViewById(ViewIds.Ids.t6))
        highlightText(findViewById(ViewIds.Ids.t7))
        highlightText(findViewById(ViewIds.Ids.t8))
        highlightText(findViewById(ViewIds.Ids.t9))
        highlightText(findViewById(ViewIds.Ids.t10))
        highlightText(findViewById(ViewIds.Ids.t11))

        // The 24h icon uses a different pair of drawables (e3 and e4) from the other ten items (gv
        // and gw).
        loadImageResource(findViewById(ViewIds.Ids.img24h), R.drawable.e3)
        loadImageResource(findViewById(ViewIds.Ids.imgThisWeek), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.imgLastWeek), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.imgThisMonth), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.imgLastMonth), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.imgThisYear), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.imgLastYear), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.img2018), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.img2017), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.img2016), R.drawable.gv)
        loadImageResource(findViewById(ViewIds.Ids.imgAllTime), R.drawable.gv)

        highlightBackground(findViewById(ViewIds.Ids.img24h))
        highlightBackground(findViewById(ViewIds.Ids.imgThisWeek))
        highlightBackground(findViewById(ViewIds.Ids.imgLastWeek))
        highlightBackground(findViewById(ViewIds.Ids.imgThisMonth))
        highlightBackground(findViewById(ViewIds.Ids.imgLastMonth))
        highlightBackground(findViewById(ViewIds.Ids.imgThisYear))
        highlightBackground(findViewById(ViewIds.Ids.imgLastYear))
        highlightBackground(findViewById(ViewIds.Ids.img2018))
        highlightBackground(findViewById(ViewIds.Ids.img2017))
        highlightBackground(findViewById(ViewIds.Ids.img2016))
        highlightBackground(findViewById(ViewIds.Ids.imgAllTime))

        // Each branch swaps its item to the selected background, icon and text color, undoing the
        // defaults set above.
        when (position) {
            0 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.img24h)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.e4)
                resetText(findViewById(ViewIds.Ids.t1))
            }
            1 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.imgThisWeek)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t2))
            }
            2 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.imgLastWeek)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t3))
            }
            3 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.imgThisMonth)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t4))
            }
            4 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.imgLastMonth)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t5))
            }
            5 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.imgThisYear)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t6))
            }
            6 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.imgLastYear)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t7))
            }
            7 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.img2018)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t8))
            }
            8 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.img2017)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t9))
            }
            9 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.img2016)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t10))
            }
            10 -> {
                val imgView = findViewById<ImageView>(ViewIds.Ids.imgAllTime)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(ViewIds.Ids.t11))
            }
        }

        // Stored under the same key that initData reads, so the next screen built on this class
        // opens on this range.
        Hawk.put("position_time_range", position)
    }


    private fun highlightText(text: TextView) {
        text.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    }

    private fun highlightBackground(view: View) {
        view.setBackgroundResource(R.drawable.am)
    }

    private fun resetText(text: TextView) {
        text.setTextColor(ContextCompat.getColor(this, R.color.aj))
    }

    private fun resetBackground(view: View) {
        view.setBackgroundResource(R.drawable.al)
    }

    protected abstract fun initLayout()

    protected abstract fun applyStatusBarTransparency(): Int
}
