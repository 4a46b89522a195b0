/*
 * Per-date DailyReportMedia rows with insert, live lists, exact-date lookup and count, min and max
 * date bounds, and a separate update for each of five counters.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.DailyReportMedia

interface DailyReportMediaDao {

    fun insert(item: DailyReportMedia)

    fun getAllLive(): LiveData<List<DailyReportMedia>>

    fun getRangeLive(startDate: Long, endDate: Long): LiveData<List<DailyReportMedia>>

    /**
     * The result is nullable; fillMissingDays uses it only to test whether the earlier day exists.
     */
    fun getByDate(date: Long): DailyReportMedia?

    fun countByDate(date: Long): Int

    fun getMinDate(): Long

    fun getMaxDate(): Long

    fun updateLikeCount(date: Long, count: Int): Int

    fun updateCommentCount(date: Long, count: Int): Int

    fun updateVideoViewCount(date: Long, count: Int): Int

    fun updateStoryViewCount(date: Long, count: Int): Int

    fun updatePostCount(date: Long, count: Int): Int
}
