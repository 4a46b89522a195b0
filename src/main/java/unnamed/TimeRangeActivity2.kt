package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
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
 * Base screen with a header that toggles between a title and a search field, plus a time-range
 * picker of eleven options indexed 0 to 10. Subclasses supply the data, the filter and the
 * reaction to a chosen range.
 */
abstract class TimeRangeActivity2 : BaseActivity() {
    // true while the search field is open
    private var searching = false
    override fun initViews() {
        val btnCloseTimeRange = findViewById<ImageView>(ViewIds.Ids.btnCloseTimeRange)
        loadImageResource(btnCloseTimeRange, R.drawable.d0)
        val txtNameComponent = findViewById<TextView>(ViewIds.Ids.txtNameComponent)
        txtNameComponent.text = getString(applyStatusBarTransparency())
        val btnBack = findViewById<ImageView>(ViewIds.Ids.btnBack)
        loadImageResource(btnBack, R.drawable.ct)
        val btnSearch = findViewById<ImageView>(ViewIds.Ids.btnSearch)
        loadImageResource(btnSearch, R.drawable.dt)
        val drawable = AppCompatResources.getDrawable(this, R.drawable.d3)
        val btnTimeRange = findViewById<TextView>(ViewIds.Ids.btnTimeRange)
        btnTimeRange.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    override fun initData() {
        prepareData()
        // An empty key here, while the search text itself is wrapped in percent signs below, so
        // the subclass sees two distinct key shapes.
        applySearchFilter("")
        bindTimeRangeListeners()
        // The chosen index is persisted under this key, so the screen reopens on the last choice;
        // 5 is used when nothing has been stored yet.
        val index = Hawk.get("position_time_range", 5)
        // Called after the listeners are bound, so it only restyles the picker and saves the index
        // again; it does not call onTimeRangeClicked.
        selectTimeRange(index)
        findViewById<ImageView>(ViewIds.Ids.btnBack).setOnClickListener {
            // Back first leaves search mode, clearing the text so the filter is reset, and only
            // finishes the screen when search is already closed.
            if (searching) {
                clearSearchText()
                closeSearch()
            } else {
                finish()
            }
        }
        findViewById<TextView>(ViewIds.Ids.btnTimeRange)
            .setOnClickListener {
                // Without a connection the tap is ignored silently.
                if (!NetworkUtils.isConnected(this)) return@setOnClickListener
                // Search is closed first so the keyboard and the search field do not stay over the
                // picker.
                closeSearch()
                showTimeRange()
            }
        findViewById<ImageView>(ViewIds.Ids.btnCloseTimeRange)
            .setOnClickListener {
                hideTimeRange()
            }
        findViewById<ImageView>(ViewIds.Ids.btnSearch)
            .setOnClickListener {
                if (!NetworkUtils.isConnected(this)) return@setOnClickListener
                // The same button opens search, and once search is open it clears the typed text
                // instead of closing it.
                if (!searching) {
                    openSearch()
                } else {
                    clearSearchText()
                }
            }
        // The layout may lack this button, so the lookup is checked for null before a listener is
        // attached.
        if (findViewById<TextView>(ViewIds.Ids.btnUnLockPro) != null) {
            findViewById<TextView>(ViewIds.Ids.btnUnLockPro)
                .setOnClickListener {
                    OfferDisplay(this, NoOpRunnable).show("offer_from_who_block_you")
                }
        }
        findViewById<EditText>(ViewIds.Ids.edtSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is wrapped in percent signs, as a SQL LIKE pattern would be: typing
                // "ab" gives "%ab%", and an empty field gives "%%".
                applySearchFilter("%$s%")
                // The search button is hidden while the field is empty and shown once there is
                // text, since its only action in search mode is to clear.
                if (s!!.isEmpty()) {
                    val btnSearch = findViewById<ImageView>(ViewIds.Ids.btnSearch)
                    btnSearch.visibility = View.INVISIBLE
                } else {
                    val btnSearch = findViewById<ImageView>(ViewIds.Ids.btnSearch)
                    btnSearch.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun showTimeRange() {
        val btnCloseTimeRange = findViewById<ImageView>(ViewIds.Ids.btnCloseTimeRange)
        // The close button's visibility stands for the picker's state, so a second open request
        // while it is shown does nothing.
        if (btnCloseTimeRange.visibility == View.VISIBLE) {
            return
        }
        // Re-enabled here because hideTimeRange disables it before its hide animation runs.
        btnCloseTimeRange.isEnabled = true
        btnCloseTimeRange.visibility = View.VISIBLE
        findViewById<ScrollView>(ViewIds.Ids.rlTimeRange).visibility = View.VISIBLE
        AnimationHelper.Companion.showViews(
            findViewById(ViewIds.Ids.t1),
            findViewById(ViewIds.Ids.img24h),
            findViewById(ViewIds.Ids.t2),
            findViewById(ViewIds.Ids.imgThisWeek),
            findViewById(ViewIds.Ids.t3),
            findViewById(ViewIds.Ids.imgLastWeek),
            findViewById(ViewIds.Ids.t4),
            findViewById(ViewIds.Ids.imgThisMonth),
            findViewById(ViewIds.Ids.t5),
            findViewById(ViewIds.Ids.imgLastMonth),
            findViewById(ViewIds.Ids.t6),
            findViewById(ViewIds.Ids.imgThisYear),
            findViewById(ViewIds.Ids.t7),
            findViewById(ViewIds.Ids.imgLastYear),
            findViewById(ViewIds.Ids.t8),
            findViewById(ViewIds.Ids.img2018),
            findViewById(ViewIds.Ids.t9),
            findViewById(ViewIds.Ids.img2017),
            findViewById(ViewIds.Ids.t10),
            findViewById(ViewIds.Ids.img2016),
            findViewById(ViewIds.Ids.t11),
            findViewById(ViewIds.Ids.imgAllTime),
            findViewById(ViewIds.Ids.btnCloseTimeRange)
        )
    }

    /**
     * Runs on every option tap and on taps on rlView, so it returns early when the picker is
     * already hidden.
     */
    private fun hideTimeRange() {
        val btnCloseTimeRange = findViewById<ImageView>(ViewIds.Ids.btnCloseTimeRange)
        if (btnCloseTimeRange.visibility == View.INVISIBLE) {
            return
        }
        // Disabled at once so the close button cannot be tapped again during the hide animation.
        btnCloseTimeRange.isEnabled = false
        AnimationHelper.Companion.hideViews(
            findViewById(ViewIds.Ids.t1),
            findViewById(ViewIds.Ids.img24h),
            findViewById(ViewIds.Ids.t2),
            findViewById(ViewIds.Ids.imgThisWeek),
            findViewById(ViewIds.Ids.t3),
            findViewById(ViewIds.Ids.imgLastWeek),
            findViewById(ViewIds.Ids.t4),
            findViewById(ViewIds.Ids.imgThisMonth),
            findViewById(ViewIds.Ids.t5),
            findViewById(ViewIds.Ids.imgLastMonth),
            findViewById(ViewIds.Ids.t6),
            findViewById(ViewIds.Ids.imgThisYear),
            findViewById(ViewIds.Ids.t7),
            findViewById(ViewIds.Ids.imgLastYear),
            findViewById(ViewIds.Ids.t8),
            findViewById(ViewIds.Ids.img2018),
            findViewById(ViewIds.Ids.t9),
            findViewById(ViewIds.Ids.img2017),
            findViewById(ViewIds.Ids.t10),
            findViewById(ViewIds.Ids.img2016),
            findViewById(ViewIds.Ids.t11),
            findViewById(ViewIds.Ids.imgAllTime),
            findViewById<View>(ViewIds.Ids.btnCloseTimeRange)
        )
        // The container is hidden 100 ms later on the UI thread, after the hide animation has
        // started on its children; the Timer thread would not be allowed to change views directly.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    val view = findViewById<ScrollView>(ViewIds.Ids.rlTimeRange)
                    view.visibility = View.INVISIBLE
                }
            }
        }, 100L)
    }

    /**
     * The index given to each option must match the order handled by selectTimeRange and
     * getTimeRangeLabel: 0 is 24h and 10 is all time.
     */
    private fun bindTimeRangeListeners() {
        findViewById<RelativeLayout>(ViewIds.Ids.rlView).setOnClickListener { hideTimeRange() }
        findViewById<View>(ViewIds.Ids.btn24h).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(0)
        }
        findViewById<View>(ViewIds.Ids.btnThisWeek).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(1)
        }
        findViewById<View>(ViewIds.Ids.btnLastWeek).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(2)
        }
        findViewById<View>(ViewIds.Ids.btnThisMonth).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(3)
        }
        findViewById<View>(ViewIds.Ids.btnLastMonth).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(4)
        }
        findViewById<View>(ViewIds.Ids.btnThisYear).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(5)
        }
        findViewById<View>(ViewIds.Ids.btnLastYear).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(6)
        }
        findViewById<View>(ViewIds.Ids.btn2018).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(7)
        }
        findViewById<View>(ViewIds.Ids.btn2017).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(8)
        }
        findViewById<View>(ViewIds.Ids.btn2016).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(9)
        }
        findViewById<View>(ViewIds.Ids.btnAllTime).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(10)
        }
    }

    /**
     * Resets all eleven options to the plain look, then highlights only the one at pos. An index
     * outside 0 to 10 leaves every option plain but is still stored.
     */
    protected fun selectTimeRange(pos: Int) {
        val btnTimeRange = findViewById<TextView>(ViewIds.Ids.btnTimeRange)
        btnTimeRange.text = FollowButtonHelper.Companion.getTimeRangeLabel(pos)
        setWhiteText(findViewById(ViewIds.Ids.t1))
        setWhiteText(findViewById(ViewIds.Ids.t2))
        setWhiteText(findViewById(ViewIds.Ids.t3))
        setWhiteText(findViewById(ViewIds.Ids.t4))
        setWhiteText(findViewById(ViewIds.Ids.t5))
        setWhiteText(findViewById(ViewIds.Ids.t6))
        setWhiteText(findViewById(ViewIds.Ids.t7))
        setWhiteText(findViewById(ViewIds.Ids.t8))
        setWhiteText(findViewById(ViewIds.Ids.t9))
        setWhiteText(findViewById(ViewIds.Ids.t10))
        setWhiteText(findViewById(ViewIds.Ids.t11))
        // Every option image gets this drawable first, so any earlier highlight is cleared before
        // the new one is applied.
        val imgTrans = R.drawable.gv
        // The 24h option takes its own unselected and selected drawables, while the other options
        // share gv and gw.
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.img24h), R.drawable.e3)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgThisWeek), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgLastWeek), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgThisMonth), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgLastMonth), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgThisYear), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgLastYear), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.img2018), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.img2017), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.img2016), imgTrans)
        loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgAllTime), imgTrans)
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.img24h))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.imgThisWeek))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.imgLastWeek))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.imgThisMonth))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.imgLastMonth))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.imgThisYear))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.imgLastYear))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.img2018))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.img2017))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.img2016))
        setPlainBackground(findViewById<ImageView>(ViewIds.Ids.imgAllTime))
        when (pos) {
            0 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.img24h))
                loadImageResource(findViewById<ImageView>(ViewIds.Ids.img24h), R.drawable.e4)
                setAccentText(findViewById(ViewIds.Ids.t1))
            }
            1 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.imgThisWeek))
                loadImageResource(
                    findViewById(ViewIds.Ids.imgThisWeek),
                    R.drawable.gw
                )
                setAccentText(findViewById(ViewIds.Ids.t2))
            }
            2 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.imgLastWeek))
                loadImageResource(
                    findViewById(ViewIds.Ids.imgLastWeek),
                    R.drawable.gw
                )
                setAccentText(findViewById(ViewIds.Ids.t3))
            }
            3 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.imgThisMonth))
                loadImageResource(
                    findViewById(ViewIds.Ids.imgThisMonth),
                    R.drawable.gw
                )
                setAccentText(findViewById(ViewIds.Ids.t4))
            }
            4 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.imgLastMonth))
                loadImageResource(
                    findViewById(ViewIds.Ids.imgLastMonth),
                    R.drawable.gw
                )
                setAccentText(findViewById(ViewIds.Ids.t5))
            }
            5 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.imgThisYear))
                loadImageResource(
                    findViewById(ViewIds.Ids.imgThisYear),
                    R.drawable.gw
                )
                setAccentText(findViewById(ViewIds.Ids.t6))
            }
            6 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.imgLastYear))
                loadImageResource(
                    findViewById(ViewIds.Ids.imgLastYear),
                    R.drawable.gw
                )
                setAccentText(findViewById(ViewIds.Ids.t7))
            }
            7 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.img2018))
                loadImageResource(findViewById<ImageView>(ViewIds.Ids.img2018), R.drawable.gw)
                setAccentText(findViewById<TextView>(ViewIds.Ids.t8))
            }
            8 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.img2017))
                loadImageResource(findViewById<ImageView>(ViewIds.Ids.img2017), R.drawable.gw)
                setAccentText(findViewById<TextView>(ViewIds.Ids.t9))
            }
            9 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.img2016))
                loadImageResource(findViewById<ImageView>(ViewIds.Ids.img2016), R.drawable.gw)
                setAccentText(findViewById<TextView>(ViewIds.Ids.t10))
            }
            10 -> {
                setHighlightBackground(findViewById<ImageView>(ViewIds.Ids.imgAllTime))
                loadImageResource(findViewById<ImageView>(ViewIds.Ids.imgAllTime), R.drawable.gw)
                setAccentText(findViewById<TextView>(ViewIds.Ids.t11))
            }
        }
        // Saved last, so the stored index always matches what the picker now shows.
        Hawk.put("position_time_range", pos)
    }

    private fun setWhiteText(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    }

    private fun setPlainBackground(view: View) {
        view.setBackgroundResource(R.drawable.am)
    }

    private fun setAccentText(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.aj))
    }

    private fun setHighlightBackground(view: View) {
        view.setBackgroundResource(R.drawable.al)
    }

    /**
     * Sets the flag first, since the back and search handlers read it to decide what each tap
     * means.
     */
    private fun openSearch() {
        searching = true

        val btnSearch = findViewById<ImageView>(ViewIds.Ids.btnSearch)
        // Starts hidden because the field is empty when opened; the text watcher shows it again
        // once text is typed.
        btnSearch.visibility = View.INVISIBLE
        loadImageResource(btnSearch, R.drawable.cz)

        val txtName = findViewById<TextView>(ViewIds.Ids.txtNameComponent)
        txtName.visibility = View.INVISIBLE

        val edtSearch = findViewById<EditText>(ViewIds.Ids.edtSearch)
        edtSearch.visibility = View.VISIBLE
        // Clearing focus before requesting it makes the field gain focus again even if it already
        // had it, so the keyboard appears.
        edtSearch.clearFocus()
        edtSearch.requestFocus()
        FollowButtonHelper.Companion.showKeyboard(edtSearch)
    }

    private fun closeSearch() {
        // Leaving search twice would hide the keyboard and reset the header again, so the call
        // returns early when search is already closed.
        if (!searching) {
            return
        }

        searching = false

        val btnSearch = findViewById<ImageView>(ViewIds.Ids.btnSearch)
        loadImageResource(btnSearch, R.drawable.dt)

        val tvName = findViewById<TextView>(ViewIds.Ids.txtNameComponent)
        tvName.visibility = View.VISIBLE

        val helper = FollowButtonHelper.Companion
        val edtSearch = findViewById<EditText>(ViewIds.Ids.edtSearch)
        helper.hideKeyboard(edtSearch)
        // Made visible again because the text watcher may have hidden it while the field was
        // empty.
        btnSearch.visibility = View.VISIBLE
        edtSearch.visibility = View.INVISIBLE
    }

    fun hideKeyboard() {
        val edtSearch = findViewById<EditText>(ViewIds.Ids.edtSearch)
        FollowButtonHelper.Companion.hideKeyboard(edtSearch)
    }

    /**
     * Setting the text triggers afterTextChanged, which reapplies the filter with "%%" and hides
     * the search button.
     */
    private fun clearSearchText() {
        findViewById<EditText>(ViewIds.Ids.edtSearch).setText("")
    }

    protected abstract fun prepareData()
    protected abstract fun applySearchFilter(key: String)
    protected abstract fun applyStatusBarTransparency(): Int
    abstract fun onTimeRangeClicked(pos: Int)
}
