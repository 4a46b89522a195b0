/*
 * Per-date DailyReportFollow rows with insert, live lists, lookup and count by exact date, min and
 * max date bounds, and one update per counter column.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.DailyReportFollow

interface DailyReportFollowDao {

    fun insert(item: DailyReportFollow)

    fun getAllLive(): LiveData<List<DailyReportFollow>>

    fun getRangeLive(startDate: Long, endDate: Long): LiveData<List<DailyReportFollow>>

    fun getByDate(date: Long): DailyReportFollow?

    fun countByDate(date: Long): Int

    fun getMinDate(): Long

    fun getMaxDate(): Long

    /**
     * DailyReportFollowRepository ignores the Int returned by each of these updates.
     */
    fun updateFollowCount(date: Long, count: Int): Int

    fun updateUnfollowCount(date: Long, count: Int): Int

    fun updateBlockCount(date: Long, count: Int): Int

    fun updateViewCount(date: Long, count: Int): Int

}
