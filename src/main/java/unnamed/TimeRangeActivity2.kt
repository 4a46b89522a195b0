/*
 * Base screen that manages a time-range picker panel and a search field over data that subclasses
 * load and filter. initData calls prepareData, then applySearchFilter with an empty key, wires
 * every click listener, and restores the saved range index from Hawk through selectTimeRange,
 * which repaints the eleven rows and saves the index again. The searching flag is the shared state
 * between handlers: btnBack leaves search before it finishes the screen, btnSearch either opens
 * search or clears its text, and btnTimeRange closes search before it shows the panel. Each edit
 * to edtSearch sends the text wrapped in % signs to applySearchFilter. Subclasses supply the data,
 * the filtering, the title string resource and the reaction to a chosen range.
 */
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

abstract class TimeRangeActivity2 : BaseActivity() {
    // true while the search field is open
    private var searching = false
    /**
     * Sets the icons. The title text comes from the string resource id returned by the subclass's
     * applyStatusBarTransparency, so that value must be a valid string id or getString throws.
     */
    override fun initViews() {
        val btnCloseTimeRange = findViewById<ImageView>(R.id.btnCloseTimeRange)
        loadImageResource(btnCloseTimeRange, R.drawable.d0)
        val txtNameComponent = findViewById<TextView>(R.id.txtNameComponent)
        txtNameComponent.text = getString(applyStatusBarTransparency())
        val btnBack = findViewById<ImageView>(R.id.btnBack)
        loadImageResource(btnBack, R.drawable.ct)
        val btnSearch = findViewById<ImageView>(R.id.btnSearch)
        loadImageResource(btnSearch, R.drawable.dt)
        // The drawable sits at the end of btnTimeRange at its intrinsic size. A null drawable
        // leaves that side empty.
        val drawable = AppCompatResources.getDrawable(this, R.drawable.d3)
        val btnTimeRange = findViewById<TextView>(R.id.btnTimeRange)
        btnTimeRange.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    override fun initData() {
        // The first filter call passes "", while the text watcher below always adds % signs.
        // Clearing the field later sends "%%", not "", so applySearchFilter receives both key
        // shapes.
        prepareData()
        applySearchFilter("")
        bindTimeRangeListeners()
        // When nothing has been stored, the default index 5 selects the t6/imgThisYear row.
        // selectTimeRange does not call onTimeRangeClicked, so restoring the index does not notify
        // the subclass through that method.
        val index = Hawk.get("position_time_range", 5)
        selectTimeRange(index)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // The text is cleared before the search closes. setText("") fires the watcher, which
            // hides btnSearch, and closeSearch then shows it again. In the reverse order the
            // button would end up invisible.
            if (searching) {
                clearSearchText()
                closeSearch()
            } else {
                finish()
            }
        }
        findViewById<TextView>(R.id.btnTimeRange)
            .setOnClickListener {
                // Does nothing and shows no message while NetworkUtils reports no connection.
                if (!NetworkUtils.isConnected(this)) return@setOnClickListener
                // Closing the search first hides the keyboard and restores the title before the
                // panel appears.
                closeSearch()
                showTimeRange()
            }
        findViewById<ImageView>(R.id.btnCloseTimeRange)
            .setOnClickListener {
                hideTimeRange()
            }
        findViewById<ImageView>(R.id.btnSearch)
            .setOnClickListener {
                if (!NetworkUtils.isConnected(this)) return@setOnClickListener
                // While searching, btnSearch shows the cz icon, and a tap clears the text while
                // the field stays open.
                if (!searching) {
                    openSearch()
                } else {
                    clearSearchText()
                }
            }
        // btnUnLockPro is looked up because it may be absent from the inflated layout.
        // findViewById then returns null and no listener is set.
        if (findViewById<TextView>(R.id.btnUnLockPro) != null) {
            findViewById<TextView>(R.id.btnUnLockPro)
                .setOnClickListener {
                    OfferDisplay(this, NoOpRunnable).show("offer_from_who_block_you")
                }
        }
        findViewById<EditText>(R.id.edtSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // btnSearch is hidden while the field is empty and shown once it has text. Typing "ab"
            // sends "%ab%" to the filter.
            override fun afterTextChanged(s: Editable?) {
                applySearchFilter("%$s%")
                if (s!!.isEmpty()) {
                    val btnSearch = findViewById<ImageView>(R.id.btnSearch)
                    btnSearch.visibility = View.INVISIBLE
                } else {
                    val btnSearch = findViewById<ImageView>(R.id.btnSearch)
                    btnSearch.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * The visibility of btnCloseTimeRange marks whether the panel is open, so a second tap while
     * it is visible does not restart the show. The container is made visible before the rows and
     * the close button, listed last, are passed to AnimationHelper.showViews.
     */
    private fun showTimeRange() {
        val btnCloseTimeRange = findViewById<ImageView>(R.id.btnCloseTimeRange)
        if (btnCloseTimeRange.visibility == View.VISIBLE) {
            return
        }
        btnCloseTimeRange.isEnabled = true
        btnCloseTimeRange.visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.rlTimeRange).visibility = View.VISIBLE
        AnimationHelper.Companion.showViews(
            findViewById(R.id.t1),
            findViewById(R.id.img24h),
            findViewById(R.id.t2),
            findViewById(R.id.imgThisWeek),
            findViewById(R.id.t3),
            findViewById(R.id.imgLastWeek),
            findViewById(R.id.t4),
            findViewById(R.id.imgThisMonth),
            findViewById(R.id.t5),
            findViewById(R.id.imgLastMonth),
            findViewById(R.id.t6),
            findViewById(R.id.imgThisYear),
            findViewById(R.id.t7),
            findViewById(R.id.imgLastYear),
            findViewById(R.id.t8),
            findViewById(R.id.img2018),
            findViewById(R.id.t9),
            findViewById(R.id.img2017),
            findViewById(R.id.t10),
            findViewById(R.id.img2016),
            findViewById(R.id.t11),
            findViewById(R.id.imgAllTime),
            findViewById(R.id.btnCloseTimeRange)
        )
    }

    /**
     * Returns when the close button is already INVISIBLE. The button is disabled at once, so taps
     * during the hide do not run this method again.
     */
    private fun hideTimeRange() {
        val btnCloseTimeRange = findViewById<ImageView>(R.id.btnCloseTimeRange)
        if (btnCloseTimeRange.visibility == View.INVISIBLE) {
            return
        }
        btnCloseTimeRange.isEnabled = false
        AnimationHelper.Companion.hideViews(
            findViewById(R.id.t1),
            findViewById(R.id.img24h),
            findViewById(R.id.t2),
            findViewById(R.id.imgThisWeek),
            findViewById(R.id.t3),
            findViewById(R.id.imgLastWeek),
            findViewById(R.id.t4),
            findViewById(R.id.imgThisMonth),
            findViewById(R.id.t5),
            findViewById(R.id.imgLastMonth),
            findViewById(R.id.t6),
            findViewById(R.id.imgThisYear),
            findViewById(R.id.t7),
            findViewById(R.id.imgLastYear),
            findViewById(R.id.t8),
            findViewById(R.id.img2018),
            findViewById(R.id.t9),
            findViewById(R.id.img2017),
            findViewById(R.id.t10),
            findViewById(R.id.img2016),
            findViewById(R.id.t11),
            findViewById(R.id.imgAllTime),
            findViewById<View>(R.id.btnCloseTimeRange)
        )
        // A new Timer hides the rlTimeRange container 100 ms after hideViews starts on the rows.
        // TimerTask runs on the Timer's background thread, so the view change is posted with
        // runOnUiThread, because views must be changed on the main thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    val view = findViewById<ScrollView>(R.id.rlTimeRange)
                    view.visibility = View.INVISIBLE
                }
            }
        }, 100L)
    }

    /**
     * Tapping rlView closes the panel without choosing a range. Each row button hides the panel
     * and then passes its index to onTimeRangeClicked: btn24h 0, btnThisWeek 1 and so on, up to
     * btnAllTime 10. These are the same numbers that selectTimeRange's cases use.
     */
    private fun bindTimeRangeListeners() {
        findViewById<RelativeLayout>(R.id.rlView).setOnClickListener { hideTimeRange() }
        findViewById<View>(R.id.btn24h).setOnClickListener {
            hideTimeRange()
            // This class does not call selectTimeRange here; the subclass decides whether to apply
            // the choice.
            onTimeRangeClicked(0)
        }
        findViewById<View>(R.id.btnThisWeek).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(1)
        }
        findViewById<View>(R.id.btnLastWeek).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(2)
        }
        findViewById<View>(R.id.btnThisMonth).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(3)
        }
        findViewById<View>(R.id.btnLastMonth).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(4)
        }
        findViewById<View>(R.id.btnThisYear).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(5)
        }
        findViewById<View>(R.id.btnLastYear).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(6)
        }
        findViewById<View>(R.id.btn2018).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(7)
        }
        findViewById<View>(R.id.btn2017).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(8)
        }
        findViewById<View>(R.id.btn2016).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(9)
        }
        findViewById<View>(R.id.btnAllTime).setOnClickListener {
            hideTimeRange()
            onTimeRangeClicked(10)
        }
    }

    /**
     * Sets the button label from AppUtils.getTimeRangeLabel. It then resets all eleven rows to
     * white text, their unselected image and the am background before highlighting only the row at
     * pos. For example, pos 3 gives imgThisMonth the al background and the gw image, and gives t4
     * the accent colour. A pos outside 0..10 highlights no row, but the label is still set and the
     * value is still stored.
     */
    protected fun selectTimeRange(pos: Int) {
        val btnTimeRange = findViewById<TextView>(R.id.btnTimeRange)
        btnTimeRange.text = AppUtils.getTimeRangeLabel(this, pos)
        setWhiteText(findViewById(R.id.t1))
        setWhiteText(findViewById(R.id.t2))
        setWhiteText(findViewById(R.id.t3))
        setWhiteText(findViewById(R.id.t4))
        setWhiteText(findViewById(R.id.t5))
        setWhiteText(findViewById(R.id.t6))
        setWhiteText(findViewById(R.id.t7))
        setWhiteText(findViewById(R.id.t8))
        setWhiteText(findViewById(R.id.t9))
        setWhiteText(findViewById(R.id.t10))
        setWhiteText(findViewById(R.id.t11))
        // Unselected image for every row except img24h, which uses e3 here and e4 when selected,
        // instead of gv and gw.
        val imgTrans = R.drawable.gv
        loadImageResource(findViewById<ImageView>(R.id.img24h), R.drawable.e3)
        loadImageResource(findViewById<ImageView>(R.id.imgThisWeek), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.imgLastWeek), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.imgThisMonth), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.imgLastMonth), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.imgThisYear), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.imgLastYear), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.img2018), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.img2017), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.img2016), imgTrans)
        loadImageResource(findViewById<ImageView>(R.id.imgAllTime), imgTrans)
        setPlainBackground(findViewById<ImageView>(R.id.img24h))
        setPlainBackground(findViewById<ImageView>(R.id.imgThisWeek))
        setPlainBackground(findViewById<ImageView>(R.id.imgLastWeek))
        setPlainBackground(findViewById<ImageView>(R.id.imgThisMonth))
        setPlainBackground(findViewById<ImageView>(R.id.imgLastMonth))
        setPlainBackground(findViewById<ImageView>(R.id.imgThisYear))
        setPlainBackground(findViewById<ImageView>(R.id.imgLastYear))
        setPlainBackground(findViewById<ImageView>(R.id.img2018))
        setPlainBackground(findViewById<ImageView>(R.id.img2017))
        setPlainBackground(findViewById<ImageView>(R.id.img2016))
        setPlainBackground(findViewById<ImageView>(R.id.imgAllTime))
        when (pos) {
            0 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.img24h))
                loadImageResource(findViewById<ImageView>(R.id.img24h), R.drawable.e4)
                setAccentText(findViewById(R.id.t1))
            }
            1 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.imgThisWeek))
                loadImageResource(
                    findViewById(R.id.imgThisWeek),
                    R.drawable.gw
                )
                setAccentText(findViewById(R.id.t2))
            }
            2 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.imgLastWeek))
                loadImageResource(
                    findViewById(R.id.imgLastWeek),
                    R.drawable.gw
                )
                setAccentText(findViewById(R.id.t3))
            }
            3 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.imgThisMonth))
                loadImageResource(
                    findViewById(R.id.imgThisMonth),
                    R.drawable.gw
                )
                setAccentText(findViewById(R.id.t4))
            }
            4 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.imgLastMonth))
                loadImageResource(
                    findViewById(R.id.imgLastMonth),
                    R.drawable.gw
                )
                setAccentText(findViewById(R.id.t5))
            }
            5 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.imgThisYear))
                loadImageResource(
                    findViewById(R.id.imgThisYear),
                    R.drawable.gw
                )
                setAccentText(findViewById(R.id.t6))
            }
            6 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.imgLastYear))
                loadImageResource(
                    findViewById(R.id.imgLastYear),
                    R.drawable.gw
                )
                setAccentText(findViewById(R.id.t7))
            }
            7 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.img2018))
                loadImageResource(findViewById<ImageView>(R.id.img2018), R.drawable.gw)
                setAccentText(findViewById<TextView>(R.id.t8))
            }
            8 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.img2017))
                loadImageResource(findViewById<ImageView>(R.id.img2017), R.drawable.gw)
                setAccentText(findViewById<TextView>(R.id.t9))
            }
            9 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.img2016))
                loadImageResource(findViewById<ImageView>(R.id.img2016), R.drawable.gw)
                setAccentText(findViewById<TextView>(R.id.t10))
            }
            10 -> {
                setHighlightBackground(findViewById<ImageView>(R.id.imgAllTime))
                loadImageResource(findViewById<ImageView>(R.id.imgAllTime), R.drawable.gw)
                setAccentText(findViewById<TextView>(R.id.t11))
            }
        }
        // Stored on every call, including an out-of-range pos, so the next initData restores
        // exactly this value.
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
     * btnSearch is hidden and switched to the cz icon. It reappears with that icon once text is
     * typed, and a tap on it then clears the text.
     */
    private fun openSearch() {
        searching = true

        val btnSearch = findViewById<ImageView>(R.id.btnSearch)
        btnSearch.visibility = View.INVISIBLE
        loadImageResource(btnSearch, R.drawable.cz)

        val txtName = findViewById<TextView>(R.id.txtNameComponent)
        txtName.visibility = View.INVISIBLE

        val edtSearch = findViewById<EditText>(R.id.edtSearch)
        edtSearch.visibility = View.VISIBLE
        // Clearing focus first makes requestFocus take focus again even if the field already held
        // it. The keyboard is then shown for the field.
        edtSearch.clearFocus()
        edtSearch.requestFocus()
        AppUtils.showKeyboard(edtSearch)
    }

    /**
     * Restores the dt icon and the title, hides the keyboard and the field, and shows btnSearch
     * again, which may have been hidden by empty text. The text is not cleared, so when called
     * from the btnTimeRange handler the current filter text stays applied while the field is
     * hidden.
     */
    private fun closeSearch() {
        if (!searching) {
            return
        }

        searching = false

        val btnSearch = findViewById<ImageView>(R.id.btnSearch)
        loadImageResource(btnSearch, R.drawable.dt)

        val tvName = findViewById<TextView>(R.id.txtNameComponent)
        tvName.visibility = View.VISIBLE

        val helper = AppUtils
        val edtSearch = findViewById<EditText>(R.id.edtSearch)
        helper.hideKeyboard(edtSearch)
        btnSearch.visibility = View.VISIBLE
        edtSearch.visibility = View.INVISIBLE
    }

    /**
     * Hides the keyboard for edtSearch without changing the searching flag or any visibility.
     */
    fun hideKeyboard() {
        val edtSearch = findViewById<EditText>(R.id.edtSearch)
        AppUtils.hideKeyboard(edtSearch)
    }

    /**
     * Setting empty text fires the watcher, which calls applySearchFilter("%%") and hides
     * btnSearch.
     */
    private fun clearSearchText() {
        findViewById<EditText>(R.id.edtSearch).setText("")
    }

    /**
     * Called once, at the start of initData, before the first filter call.
     */
    protected abstract fun prepareData()
    /**
     * Receives "" on the first call from initData, then "%text%" on every edit, including "%%"
     * when the field is emptied.
     */
    protected abstract fun applySearchFilter(key: String)
    /**
     * The returned value is used as a string resource id for the title in initViews.
     */
    protected abstract fun applyStatusBarTransparency(): Int
    /**
     * Receives 0..10 from the row buttons after the panel has started hiding.
     */
    abstract fun onTimeRangeClicked(pos: Int)
}
