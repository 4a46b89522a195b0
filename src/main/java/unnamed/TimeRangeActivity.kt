/*
 * Manages a slide-out list of eleven time-range rows on a screen whose concrete content comes from
 * a subclass. On startup it attaches click listeners, restores the last saved range index from
 * Hawk storage and shows it as the selected row. Each row tap closes the panel and passes the
 * row's index (0 to 10) to the subclass through onRangeSelected. selectTimeRange repaints every
 * row and writes the index back to storage. The close button's visibility doubles as the panel's
 * open or closed state, which the show and hide methods check before doing anything.
 */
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

/**
 * Subclasses supply the layout, the header title and the reaction to a chosen range; this base
 * class owns only the panel and the row styling.
 */
abstract class TimeRangeActivity : BaseActivity() {

    /**
     * Receives the tapped row index; the listeners below never call selectTimeRange themselves, so
     * the label, row highlight and stored index change only if the implementation calls it.
     */
    abstract fun onRangeSelected(type: Int)

    /**
     * Sets the close and back icons and puts a drawable at the right (end) slot of the range
     * button; the other three compound slots are cleared with null.
     */
    override fun initViews() {
        loadImageResource(findViewById(R.id.btnCloseTimeRange), R.drawable.d0)
        loadImageResource(findViewById(R.id.btnBack), R.drawable.ct)

        val dropdownIcon: Drawable? = AppCompatResources.getDrawable(this, R.drawable.d3)
        (findViewById<TextView>(R.id.btnTimeRange)).setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            dropdownIcon,
            null
        )
    }

    /**
     * initLayout is called first, so whatever it sets up is in place before the listeners are
     * attached and before the saved range is painted.
     */
    override fun initData() {
        initLayout()
        setListeners()

        // The stored value is read as Number and converted, so any numeric type Hawk returns is
        // accepted; with nothing stored the default 5 selects the "this year" row.
        val positionRange = (Hawk.get("position_time_range", 5) as Number).toInt()
        selectTimeRange(positionRange)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }

        // A return of -1 leaves the title untouched; any other value is used as a string resource
        // id for the title view.
        val languageRes = applyStatusBarTransparency()
        if (languageRes != -1) {
            findViewById<TextView>(R.id.txtNameComponent).text = getString(languageRes)
        }

    }

    /**
     * Row indices follow the list order from 24h (0) to all time (10), matching the when branches
     * in selectTimeRange.
     */
    private fun setListeners() {
        // A tap on the area outside the list closes the panel without choosing a range.
        findViewById<RelativeLayout>(R.id.rlView).setOnClickListener {
            hideTimeRangePanel()
        }

        // Each row hides the panel before notifying the subclass, so the panel closes even if
        // onRangeSelected is slow or throws.
        findViewById<View>(R.id.btn24h).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(0)
        }

        findViewById<View>(R.id.btnThisWeek).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(1)
        }

        findViewById<View>(R.id.btnLastWeek).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(2)
        }

        findViewById<View>(R.id.btnThisMonth).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(3)
        }

        findViewById<View>(R.id.btnLastMonth).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(4)
        }

        findViewById<View>(R.id.btnThisYear).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(5)
        }

        findViewById<View>(R.id.btnLastYear).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(6)
        }

        findViewById<View>(R.id.btn2018).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(7)
        }

        findViewById<View>(R.id.btn2017).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(8)
        }

        findViewById<View>(R.id.btn2016).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(9)
        }

        findViewById<View>(R.id.btnAllTime).setOnClickListener {
            hideTimeRangePanel()
            onRangeSelected(10)
        }

        // The extra defaults to 0 when absent, and 0 falls through to the network check; if that
        // check fails the tap does nothing.
        findViewById<TextView>(R.id.btnTimeRange).setOnClickListener {
            val activityType = intent.getIntExtra("type_activity_post", 0)
            // Types 6 and 7 open the panel without the availability check
            if (activityType == 6 || activityType == 7) {
                showTimeRangePanel()
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                showTimeRangePanel()
            }
        }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }

        // Disabling this button at the start of hideTimeRangePanel blocks a second tap while the
        // hide is in progress.
        findViewById<ImageView>(R.id.btnCloseTimeRange).setOnClickListener {
            hideTimeRangePanel()
        }
    }

    /**
     * Opens the panel: enables and reveals the close button, makes the scroll container visible,
     * then passes every label and icon view plus the close button to AnimationHelper.
     */
    private fun showTimeRangePanel() {
        val closeButton = findViewById<ImageView>(R.id.btnCloseTimeRange)
        // A visible close button means the panel is already open, so repeated taps return here and
        // do not restart the animation.
        if (closeButton.visibility == View.VISIBLE) return
        closeButton.isEnabled = true
        closeButton.visibility = View.VISIBLE

        val panel = findViewById<ScrollView>(R.id.rlTimeRange)
        panel.visibility = View.VISIBLE

        AnimationHelper.showViews(
            findViewById(R.id.t1), findViewById(R.id.img24h),
            findViewById(R.id.t2), findViewById(R.id.imgThisWeek),
            findViewById(R.id.t3), findViewById(R.id.imgLastWeek),
            findViewById(R.id.t4), findViewById(R.id.imgThisMonth),
            findViewById(R.id.t5), findViewById(R.id.imgLastMonth),
            findViewById(R.id.t6), findViewById(R.id.imgThisYear),
            findViewById(R.id.t7), findViewById(R.id.imgLastYear),
            findViewById(R.id.t8), findViewById(R.id.img2018),
            findViewById(R.id.t9), findViewById(R.id.img2017),
            findViewById(R.id.t10), findViewById(R.id.img2016),
            findViewById(R.id.t11), findViewById(R.id.imgAllTime),
            closeButton
        )
    }

    /**
     * Closes the panel: disables the close button, hands the same view set to
     * AnimationHelper.hideViews, then hides the container after a delay.
     */
    private fun hideTimeRangePanel() {
        val closeButton = findViewById<ImageView>(R.id.btnCloseTimeRange)
        // The panel counts as closed when the close button is INVISIBLE, and this method itself
        // never sets that state, so the early return depends on what hideViews does with the
        // button.
        if (closeButton.visibility == View.INVISIBLE) return
        closeButton.isEnabled = false

        AnimationHelper.hideViews(
            findViewById(R.id.t1), findViewById(R.id.img24h),
            findViewById(R.id.t2), findViewById(R.id.imgThisWeek),
            findViewById(R.id.t3), findViewById(R.id.imgLastWeek),
            findViewById(R.id.t4), findViewById(R.id.imgThisMonth),
            findViewById(R.id.t5), findViewById(R.id.imgLastMonth),
            findViewById(R.id.t6), findViewById(R.id.imgThisYear),
            findViewById(R.id.t7), findViewById(R.id.imgLastYear),
            findViewById(R.id.t8), findViewById(R.id.img2018),
            findViewById(R.id.t9), findViewById(R.id.img2017),
            findViewById(R.id.t10), findViewById(R.id.img2016),
            findViewById(R.id.t11), findViewById(R.id.imgAllTime),
            closeButton
        )

        // Hide the panel itself after a short delay
        Timer().schedule(object : TimerTask() {
            // TimerTask.run executes on the Timer's background thread, and views may only be
            // touched on the main thread, so the work is posted through runOnUiThread.
            override fun run() {
                // Finds the container again when the task runs, 100 ms after scheduling, rather
                // than holding a reference from the outer method.
                runOnUiThread {
                    val panel = findViewById<ScrollView>(R.id.rlTimeRange)
                    panel.visibility = View.INVISIBLE
                }
            }
        }, 100)
    }

    /**
     * Sets the button label from AppUtils, paints all eleven rows in one common style and then
     * restyles only the row at the given index, so exactly one row stands out whatever was
     * selected before.
     */
    protected fun selectTimeRange(position: Int) {
        val btnTimeRange = findViewById<TextView>(R.id.btnTimeRange)
        btnTimeRange.text = AppUtils.getTimeRangeLabel(this, position)

        // Despite its name, highlightText gives every row white text; the chosen row is switched
        // to color aj further down.
        highlightText(findViewById(R.id.t1))
        highlightText(findViewById(R.id.t2))
        highlightText(findViewById(R.id.t3))
        highlightText(findViewById(R.id.t4))
        highlightText(findViewById(R.id.t5))
        highlightText(findViewById(R.id.t6))
        highlightText(findViewById(R.id.t7))
        highlightText(findViewById(R.id.t8))
        highlightText(findViewById(R.id.t9))
        highlightText(findViewById(R.id.t10))
        highlightText(findViewById(R.id.t11))

        // Row 0 uses its own pair of drawables (e3 and e4), while rows 1 to 10 share gv and gw.
        loadImageResource(findViewById(R.id.img24h), R.drawable.e3)
        loadImageResource(findViewById(R.id.imgThisWeek), R.drawable.gv)
        loadImageResource(findViewById(R.id.imgLastWeek), R.drawable.gv)
        loadImageResource(findViewById(R.id.imgThisMonth), R.drawable.gv)
        loadImageResource(findViewById(R.id.imgLastMonth), R.drawable.gv)
        loadImageResource(findViewById(R.id.imgThisYear), R.drawable.gv)
        loadImageResource(findViewById(R.id.imgLastYear), R.drawable.gv)
        loadImageResource(findViewById(R.id.img2018), R.drawable.gv)
        loadImageResource(findViewById(R.id.img2017), R.drawable.gv)
        loadImageResource(findViewById(R.id.img2016), R.drawable.gv)
        loadImageResource(findViewById(R.id.imgAllTime), R.drawable.gv)

        // Every icon gets background am; the chosen one is switched to al by resetBackground.
        highlightBackground(findViewById(R.id.img24h))
        highlightBackground(findViewById(R.id.imgThisWeek))
        highlightBackground(findViewById(R.id.imgLastWeek))
        highlightBackground(findViewById(R.id.imgThisMonth))
        highlightBackground(findViewById(R.id.imgLastMonth))
        highlightBackground(findViewById(R.id.imgThisYear))
        highlightBackground(findViewById(R.id.imgLastYear))
        highlightBackground(findViewById(R.id.img2018))
        highlightBackground(findViewById(R.id.img2017))
        highlightBackground(findViewById(R.id.img2016))
        highlightBackground(findViewById(R.id.imgAllTime))

        // An index outside 0 to 10 matches no branch, so every row keeps the common style but the
        // label is still set and the index is still saved. For example, position 3 restyles
        // imgThisMonth and t4.
        when (position) {
            0 -> {
                val imgView = findViewById<ImageView>(R.id.img24h)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.e4)
                resetText(findViewById(R.id.t1))
            }
            1 -> {
                val imgView = findViewById<ImageView>(R.id.imgThisWeek)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t2))
            }
            2 -> {
                val imgView = findViewById<ImageView>(R.id.imgLastWeek)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t3))
            }
            3 -> {
                val imgView = findViewById<ImageView>(R.id.imgThisMonth)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t4))
            }
            4 -> {
                val imgView = findViewById<ImageView>(R.id.imgLastMonth)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t5))
            }
            5 -> {
                val imgView = findViewById<ImageView>(R.id.imgThisYear)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t6))
            }
            6 -> {
                val imgView = findViewById<ImageView>(R.id.imgLastYear)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t7))
            }
            7 -> {
                val imgView = findViewById<ImageView>(R.id.img2018)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t8))
            }
            8 -> {
                val imgView = findViewById<ImageView>(R.id.img2017)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t9))
            }
            9 -> {
                val imgView = findViewById<ImageView>(R.id.img2016)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t10))
            }
            10 -> {
                val imgView = findViewById<ImageView>(R.id.imgAllTime)
                resetBackground(imgView)
                loadImageResource(imgView, R.drawable.gw)
                resetText(findViewById(R.id.t11))
            }
        }

        // The index is saved on every call, including out-of-range values, and initData reads it
        // back on the next launch.
        Hawk.put("position_time_range", position)
    }


    /**
     * Applies the color given to every row that is not selected.
     */
    private fun highlightText(text: TextView) {
        text.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    }

    /**
     * Background applied to every icon before the selected one is restyled.
     */
    private fun highlightBackground(view: View) {
        view.setBackgroundResource(R.drawable.am)
    }

    /**
     * Text color that marks the selected row.
     */
    private fun resetText(text: TextView) {
        text.setTextColor(ContextCompat.getColor(this, R.color.aj))
    }

    /**
     * Background that marks the selected row's icon.
     */
    private fun resetBackground(view: View) {
        view.setBackgroundResource(R.drawable.al)
    }

    /**
     * Called at the start of initData, before the listeners and the saved range are applied.
     */
    protected abstract fun initLayout()

    /**
     * The result is read as a string resource id for the title view, and -1 means the title is
     * left as it is.
     */
    protected abstract fun applyStatusBarTransparency(): Int
}
