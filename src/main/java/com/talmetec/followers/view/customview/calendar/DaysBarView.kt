/*
 * Inflates a layout into this LinearLayout and gives it a white background and black text on its
 * TextView children. It then labels each child in order with a short US-English weekday name,
 * starting from Monday.
 */
package com.talmetec.followers.view.customview.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talmetec.followers.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DaysBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.an, this, true)
        applyColors()
        setupDaysBarView(Calendar.MONDAY)
    }

    private fun applyColors() {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        // Children that are not TextViews are skipped by the safe cast.
        for (childIndex in 0..childCount) {
            val tv: TextView = getChildAt(childIndex) as? TextView ?: continue
            tv.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }
    }

    private fun setupDaysBarView(firstDayOfWeek: Int) {
        val calendar = Calendar.getInstance()
        // Setting DAY_OF_WEEK moves the date to Monday of the current week, which becomes the
        // first label.
        calendar[Calendar.DAY_OF_WEEK] = firstDayOfWeek

        // With "EE" and Locale.US, labels come out as abbreviations such as "Mon".
        val sdf = SimpleDateFormat("EE", Locale.US)

        for (childIndex in 0 until childCount) {
            // This cast is unchecked, unlike in applyColors, so every child here must be a
            // TextView.
            val tv: TextView = getChildAt(childIndex) as TextView
            tv.text = sdf.format(calendar.time)
            // Each child advances the date one day, so seven children are labelled Mon through
            // Sun.
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }
    }
}
