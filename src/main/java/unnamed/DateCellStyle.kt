/*
 * Colours date cells: a background drawable and a text colour state list from app resources, and a
 * missing colour list throws at construction.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.talmetec.followers.R

class DateCellStyle(
    context: Context,
    @DrawableRes val dateCellBackgroundColorRes: Int = R.drawable.bu,
    val dateCellTextColorStateList: ColorStateList =
        requireNotNull(ContextCompat.getColorStateList(context, R.color.bj))
)
