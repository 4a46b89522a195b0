/*
 * Liker rows are read as LiveData lists or as paged factories in three ordering families named
 * Recent, Sorted and Oldest, with variants narrowed by user id, a date range or a keyword. Range
 * parameters vary: most range readers take a start and an end, while pagedRecentByUserRange takes
 * a user id and a single start.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.Liker

interface LikerDao{

    fun insertAll(users: List<Liker>)

    fun pagedRangeKeyword(rangeStart:Long, rangeUntil: Long,keyword:String?): DataSource.Factory<Int,Liker>

    fun pagedByUserKeyword(userid: Long,keyword:String?): DataSource.Factory<Int,Liker>

    fun pagedByKeyword(keyword: String?): DataSource.Factory<Int,Liker>

    fun getByUserLive(userid: Long): LiveData<List<Liker>>

    fun getAllLive(): LiveData<List<Liker>>

    fun getRangeLive(startDate: Long, endDate: Long): LiveData<List<Liker>>

    fun pagedRecent(): DataSource.Factory<Int,Liker>

    fun pagedRecentByKeyword(keyword: String?): DataSource.Factory<Int,Liker>

    fun pagedRecentByUser(userid: Long): DataSource.Factory<Int,Liker>

    /**
     * The only range reader here that takes a user id and just a start bound.
     */
    fun pagedRecentByUserRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,Liker>

    /**
     * Its keyword is a non-null String, while every other keyword reader here accepts null.
     */
    fun pagedRecentRangeKeyword(startDate: Long, endDate: Long,keyword: String): DataSource.Factory<Int,Liker>

    fun pagedRecentUserKeyword(userid: Long,keyword: String?): DataSource.Factory<Int,Liker>

    fun pagedSorted(): DataSource.Factory<Int,Liker>

    fun pagedSortedByKeyword(keyword: String?): DataSource.Factory<Int,Liker>

    fun pagedSortedByUser(userid: Long): DataSource.Factory<Int,Liker>

    fun pagedSortedUserKeyword(userid: Long,keyword: String?): DataSource.Factory<Int,Liker>


    fun pagedSortedRange(startDate: Long, endDate: Long): DataSource.Factory<Int,Liker>

    fun pagedSortedRangeKeyword(startDate: Long, endDate: Long,keyword: String?): DataSource.Factory<Int,Liker>

    fun pagedOldest(): DataSource.Factory<Int,Liker>

    fun pagedOldestByUser(userid: Long): DataSource.Factory<Int,Liker>

    fun pagedOldestRange(startDate: Long, endDate: Long): DataSource.Factory<Int,Liker>

    fun deleteAll()

    /**
     * Returns a plain Int and is the only reader here that is neither paged nor LiveData.
     */
    fun countByUser(userid: Long): Int

}
