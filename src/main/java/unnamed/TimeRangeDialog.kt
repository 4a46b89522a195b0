/*
 * Lets the user pick one of eleven time ranges, numbered 0 to 10 in the button handlers. The
 * choice is stored with Hawk under position_time_range and marked by an indicator image beside the
 * matching row and a highlight colour on its label. It is also posted through a SingleLiveEvent
 * that callers observe via getTimeRangeData. On init the stored value, or 5 if none is stored, is
 * drawn again. A companion flag shared by all instances makes show do nothing while another of
 * these dialogs is showing; dismiss and window detach clear it.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.talmetec.followers.R
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk

class TimeRangeDialog(context: Context) : BaseDialog(context) {

    companion object {
        // Shared across instances so only one time range dialog is shown at a time
        private var isDialogShown = false

        fun create(context: Context) = TimeRangeDialog(context)
    }

    override fun getLayoutId(): Int = R.layout.be

    /**
     * Events are posted with postValue, so observers receive the range asynchronously on the main
     * thread.
     */
    private val _rangeLiveData = SingleLiveEvent<Int>()
    private val rangeLiveData: LiveData<Int> by lazy { _rangeLiveData }

    override fun initViews() {
        val position = Hawk.get<Int>("position_time_range", 5)
        addRangeIndicator(position)
    }

    private fun addRangeIndicator(range: Int) {
        val layout = findViewById<ConstraintLayout>(R.id.ctDialogTimeRange)
        // The count of 26 and index 25 assume the indicator sits as the last child after an
        // earlier call. Removing it there keeps a single indicator, and the new one is inserted at
        // the same index below.
        if (layout.childCount == 26) {
            findViewById<ConstraintLayout>(R.id.ctDialogTimeRange).removeViewAt(25)
        }

        val imageView = ImageView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                AppUtils.dpToPx(20f, context).toInt(),
                AppUtils.dpToPx(14.2f, context).toInt()
            ).apply {
                // Values outside 0 to 9, including 10 for all time, fall to the else anchor; for
                // example, the default 5 anchors to eo.
                val targetId = when (range) {
                    0 -> R.id.d5
                    1 -> R.id.en
                    4 -> R.id.d6
                    6 -> R.id.d8
                    2 -> R.id.d7
                    5 -> R.id.eo
                    3 -> R.id.em
                    7 -> R.id.c8
                    8 -> R.id.c7
                    9 -> R.id.c6
                    else -> R.id.cc
                }
                // Tying both top and bottom to the anchor centres the 20 by 14.2 dp icon
                // vertically on it, with its right edge on the anchor's right.
                bottomToBottom = targetId
                topToTop = targetId
                rightToRight = targetId
                marginEnd = AppUtils.dpToPx(20f, context).toInt()
            }
            Glide.with(context).load(R.drawable.e1).into(this)
        }

        findViewById<ConstraintLayout>(R.id.ctDialogTimeRange).addView(imageView, 25)

        val textViewId = when (range) {
            0 -> R.id.uu
            1 -> R.id.ws
            4 -> R.id.uv
            6 -> R.id.ux
            2 -> R.id.uw
            5 -> R.id.wt
            3 -> R.id.wr
            7 -> R.id.u6
            8 -> R.id.u5
            9 -> R.id.u4
            else -> R.id.u8
        }

        // Colours are reset first so the previously highlighted label returns to the default
        // colour.
        resetRangeColors()
        findViewById<ConstraintLayout>(R.id.ctDialogTimeRange)
            .findViewById<TextView>(textViewId)
            .setTextColor(ContextCompat.getColor(context, R.color.aj))
    }

    override fun setupListeners() {
        // Each button's index must match the when maps in addRangeIndicator; btnThisYear passes 5,
        // which picks anchor eo and label wt.
        findViewById<View>(R.id.btnLast24h).setOnClickListener { selectRange(0, findViewById<TextView>(R.id.txtLast24h)) }
        findViewById<View>(R.id.btnThisWeek).setOnClickListener { selectRange(1, findViewById<TextView>(R.id.txtThisWeek)) }
        findViewById<View>(R.id.btnLastWeek).setOnClickListener { selectRange(2, findViewById<TextView>(R.id.txtLastWeek)) }
        findViewById<View>(R.id.btnThisMonth).setOnClickListener { selectRange(3, findViewById<TextView>(R.id.txtThisMonth)) }
        findViewById<View>(R.id.btnLastMonth).setOnClickListener { selectRange(4, findViewById<TextView>(R.id.txtLastMonth)) }
        findViewById<View>(R.id.btnThisYear).setOnClickListener { selectRange(5, findViewById<TextView>(R.id.txtThisYear)) }
        findViewById<View>(R.id.btnLastYear).setOnClickListener { selectRange(6, findViewById<TextView>(R.id.txtLastYear)) }
        findViewById<View>(R.id.btn2018).setOnClickListener { selectRange(7, findViewById<TextView>(R.id.txt2018)) }
        findViewById<View>(R.id.btn2017).setOnClickListener { selectRange(8, findViewById<TextView>(R.id.txt2017)) }
        findViewById<View>(R.id.btn2016).setOnClickListener { selectRange(9, findViewById<TextView>(R.id.txt2016)) }
        findViewById<View>(R.id.btnAllTime).setOnClickListener { selectRange(10, findViewById<TextView>(R.id.txtAllTime)) }
    }

    private fun selectRange(range: Int, textView: TextView) {
        Hawk.put("position_time_range", range)

        addRangeIndicator(range)
        // addRangeIndicator already resets colours and highlights the label from its map; this
        // reset then leaves only the passed textView highlighted.
        resetRangeColors()

        textView.setTextColor(ContextCompat.getColor(context, R.color.aj))
        _rangeLiveData.postValue(range)
    }

    private fun resetRangeColors() {
        val defaultColor = ContextCompat.getColor(context, R.color.aw)
        listOf(
            R.id.txtLast24h,
            R.id.txtThisWeek,
            R.id.txtLastWeek,
            R.id.txtThisMonth,
            R.id.txtLastMonth,
            R.id.txtThisYear,
            R.id.txtLastYear,
            R.id.txt2018,
            R.id.txt2017,
            R.id.txt2016,
            R.id.txtAllTime
        ).forEach { id ->
            findViewById<TextView>(id).setTextColor(defaultColor)
        }
    }

    fun getTimeRangeData() : LiveData<Int> = rangeLiveData

    override fun show() {
        // A second call on any instance while the flag is set shows nothing.
        if (!isDialogShown) {
            isDialogShown = true
            super.show()
        }
    }

    /**
     * The flag is cleared through dismiss, and also when the window is detached, so a host
     * destroyed without dismiss does not keep later dialogs from showing.
     */
    override fun dismiss() {
        super.dismiss()
        isDialogShown = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDialogShown = false
    }
}
