/*
 * Builds display text for a count. From 1000 up it shows thousands with at most one decimal plus
 * "K", so 2500 becomes "2.5K" and 3000 becomes "3K". Below 1000 it shows the grouped number, and
 * both forms end in padding spaces.
 */
package unnamed

import java.text.DecimalFormat

class NumberFormatter {
    companion object {
        fun formatCount(count: Int): String {
            val formatter = DecimalFormat("###,###,###.#")
            val suffix = "K  "
            return if (count >= 1000) {
                if (count % 1000 == 0) {
                    "${count / 1000}$suffix"
                } else formatter.format(count / 1000.toFloat()) + suffix
            } else {
                val f1 = DecimalFormat("###,###,###")
                val value = f1.format(count) + "   "
                value
            }
        }

    }
}
