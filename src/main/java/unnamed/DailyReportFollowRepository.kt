/*
 * Keeps one DailyReportFollow row per date. Each record method upserts today's row for one
 * counter, and fillMissingDays back-fills gaps between the min and max dates.
 * getFilteredFollowReports returns LiveData that switches its query whenever searchKeyword
 * changes.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.DailyReportFollow

class DailyReportFollowRepository(application: Application) {

    private val dailyReportFollowDao: DailyReportFollowDao = UserDataRoomDB.getCurrentDatabase(application)!!.getHistoryDao()
    /**
     * Null, empty or "%%" selects all rows; any other value must be "start,end" given as two
     * Longs.
     */
    val searchKeyword = MutableLiveData<String>()

    /**
     * Steps from the min date by 86400000 ms and fills a missing next day only when the current
     * day has a row. Rows at days 0 and 3 therefore give day 1 from day 0, then day 2 from the
     * newly inserted day 1.
     */
    fun fillMissingDays(){

        Log.d("preCheck=","preCheck")
        var first: Long = dailyReportFollowDao.getMinDate()
        val last: Long = dailyReportFollowDao.getMaxDate()

        while(first < last){
            // one day in milliseconds
            val nextDate = first + 86400000L
            if( dailyReportFollowDao.countByDate(nextDate) == 0 ){
                Log.d("preCheck=",nextDate.toString())
                val resendItem = dailyReportFollowDao.getByDate(first)
                if (resendItem != null) {
                    // The previous row's total, or 0 if it is null, carries forward; the other
                    // counters start at 0.
                    dailyReportFollowDao.insert(DailyReportFollow( nextDate, resendItem.total ?: 0 ,0,0,0 ))
                }
            }
            // The loop stops once first reaches last, so no day after the max date is checked.
            first = nextDate
        }
    }

    fun getFilteredFollowReports(): LiveData<List<DailyReportFollow>>{

        return Transformations.switchMap(searchKeyword) { query ->

            if (query.isNullOrEmpty() || query == "" || query == "%%") {
                dailyReportFollowDao.getAllLive()
            } else {
                // Parts after the second are ignored. A value with no comma or with a non-numeric
                // part throws; for example, "100,200" queries 100 to 200.
                val keywords = query.split(",")
                dailyReportFollowDao.getRangeLive(
                        keywords[0].toLong(),
                        keywords[1].toLong()
                )
            }
        }
    }

    /**
     * If today has no row, one is created with count in the second constructor slot; if it has
     * one, the row changes only through updateFollowCount.
     */
    fun recordFollowCount(count: Int){
        val today = DateUtils.getTodayMillis()

        if( dailyReportFollowDao.countByDate(today) == 0 ){

            dailyReportFollowDao.insert(
                    DailyReportFollow(today,count,0,0,0)
            )
        }else{
            dailyReportFollowDao.updateFollowCount(today,count)
        }
    }

    /**
     * Same check-then-write, with count in the third slot for a new row.
     */
    fun recordUnfollowCount(count: Int){
        val today = DateUtils.getTodayMillis()

        if( dailyReportFollowDao.countByDate(today) == 0 ){

            dailyReportFollowDao.insert(
                    DailyReportFollow(today,0,count,0,0)
            )
        }else{
            dailyReportFollowDao.updateUnfollowCount(today,count)
        }

    }

    /**
     * Same pattern, with count in the fourth slot.
     */
    fun recordBlockCount(count: Int){
        val today = DateUtils.getTodayMillis()

        if( dailyReportFollowDao.countByDate(today) == 0 ){

            dailyReportFollowDao.insert(
                    DailyReportFollow(today,0,0,count,0)
            )
        }else{
            dailyReportFollowDao.updateBlockCount(today,count)
        }

    }

    /**
     * Same pattern, with count in the fifth slot.
     */
    fun recordViewCount(count: Int){
        val today = DateUtils.getTodayMillis()

        if( dailyReportFollowDao.countByDate(today) == 0 ){

            dailyReportFollowDao.insert(
                    DailyReportFollow(today,0,0,0,count)
            )
        }else{
            dailyReportFollowDao.updateViewCount(today,count)
        }

    }
}
