/*
 * Maintains one DailyReportMedia row per date. Each record method checks today's key and then
 * either inserts a new row or updates one counter. fillMissingDays inserts all-zero rows for gaps
 * between the min and max dates. getFilteredMediaReports returns LiveData whose query follows
 * searchKeyword.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.DailyReportMedia

class DailyReportMediaRepository(application: Application) {

    private val dailyReportMediaDao: DailyReportMediaDao = UserDataRoomDB.getCurrentDatabase(application)!!.getCacheDao()
    /**
     * Null, empty or "%%" selects every row; any other value must be "start,end" given as two
     * Longs.
     */
    val searchKeyword = MutableLiveData<String>()

    fun getFilteredMediaReports(): LiveData<List<DailyReportMedia>>{

        return Transformations.switchMap(searchKeyword) { query ->

            if (query.isNullOrEmpty() || query == "" || query == "%%") {
                dailyReportMediaDao.getAllLive()
            } else {
                // Only the first two parts are read. A missing comma or a non-numeric part throws;
                // for example, "5,9" queries 5 to 9.
                val keywords = query.split(",")
                dailyReportMediaDao.getRangeLive(
                        keywords[0].toLong(),
                        keywords[1].toLong()
                )
            }
        }
    }

    /**
     * A new row stores count in the first count field. An existing row is changed only through
     * updatePostCount.
     */
    fun recordPostCount(count: Int){
        val today = DateUtils.getTodayMillis()

        // countByDate serves as an existence test, and both branches use the same today value, so
        // the insert and the update target one row.
        if( dailyReportMediaDao.countByDate(today) == 0 ){

            dailyReportMediaDao.insert(
                    DailyReportMedia(today,count,0,0,0,0)
            )
        }else{
            dailyReportMediaDao.updatePostCount(today,count)
        }
    }

    /**
     * Steps from the min date by 86400000 ms; a missing next day gets an all-zero row only if the
     * current day has a row. Rows at days 0 and 3 yield zero rows for day 1 and then day 2, the
     * second because day 1 now exists.
     */
    fun fillMissingDays(){

        Log.d("preCheck=","preCheck")
        var first: Long = dailyReportMediaDao.getMinDate()
        val last: Long = dailyReportMediaDao.getMaxDate()

        while(first < last){
            // one day in milliseconds
            val nextDate = first + 86400000L
            if( dailyReportMediaDao.countByDate(nextDate) == 0 ){
                Log.d("preCheck=",nextDate.toString())
                // The fetched row is only tested for null; none of its values are copied.
                val resendItem = dailyReportMediaDao.getByDate(first)
                if (resendItem != null) {
                    dailyReportMediaDao.insert(DailyReportMedia( nextDate, 0, 0, 0, 0 , 0 ))
                }
            }
            // The final pass reaches the max date and adds nothing after it.
            first = nextDate
        }
    }

    /**
     * Logs today's key and the count, then either inserts a new row with count in the first
     * counter slot or updates through updateLikeCount.
     */
    fun recordLikeCount(count: Int){
        val today = DateUtils.getTodayMillis()
        Log.d("dailyReportMedia=",today.toString()+";"+count)

        if( dailyReportMediaDao.countByDate(today) == 0 ){

            dailyReportMediaDao.insert(DailyReportMedia(today,count,0,0,0,0))
        }else{
            dailyReportMediaDao.updateLikeCount(today,count)
        }
    }
    /**
     * Check-then-write on today's key; an existing row changes only through updateCommentCount.
     */
    fun recordCommentCount(count: Int){
        val today = DateUtils.getTodayMillis()

        if( dailyReportMediaDao.countByDate(today) == 0 ){

            dailyReportMediaDao.insert(
                    DailyReportMedia(today,count,0,0,0,0)
            )
        }else{
            dailyReportMediaDao.updateCommentCount(today,count)
        }

    }

    /**
     * A new row stores count in the first field. An existing row is changed through
     * updateVideoViewCount.
     */
    fun recordVideoViewCount(count: Int){
        val today = DateUtils.getTodayMillis()

        if( dailyReportMediaDao.countByDate(today) == 0 ){

            dailyReportMediaDao.insert(
                    DailyReportMedia(today,count,0,0,0,0)
            )
        }else{
            dailyReportMediaDao.updateVideoViewCount(today,count)
        }
    }

    /**
     * A new row stores count in the first field. An existing row is changed through
     * updateStoryViewCount.
     */
    fun recordStoryViewCount(count: Int){
        val today = DateUtils.getTodayMillis()

        if( dailyReportMediaDao.countByDate(today) == 0 ){

            dailyReportMediaDao.insert(
                    DailyReportMedia(today,count,0,0,0,0)
            )
        }else{
            dailyReportMediaDao.updateStoryViewCount(today,count)
        }
    }
}
