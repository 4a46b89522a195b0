/*
 * HashTag rows paged by user, by a start value, by a nullable keyword or by combinations of these,
 * with a parallel Recent family. The interface also provides bulk insert, a full wipe and plain
 * Int counts.
 */
package unnamed

import androidx.paging.DataSource
import com.talmetec.followers.model.HashTag

interface HashTagDao{

    fun insertAll(hashtags: List<HashTag>)

    fun pagedAll(): DataSource.Factory<Int,HashTag>

    fun pagedByUser(userid: Long): DataSource.Factory<Int,HashTag>

    fun pagedByUserKeyword(userid: Long,keyword: String?): DataSource.Factory<Int,HashTag>

    /**
     * Range readers take only a start bound next to the user id; countByUserRange takes the same
     * pair.
     */
    fun pagedByUserRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,HashTag>

    fun pagedByUserRangeKeyword(userid: Long,rangeStart: Long,keyword: String?): DataSource.Factory<Int,HashTag>

    fun pagedByKeyword(keyword: String?): DataSource.Factory<Int,HashTag>

    fun pagedRecent(): DataSource.Factory<Int,HashTag>

    fun pagedRecentByKeyword(keyword: String?): DataSource.Factory<Int,HashTag>

    fun pagedRecentByUser(userid: Long): DataSource.Factory<Int,HashTag>

    fun pagedRecentByUserKeyword(userid: Long,keyword: String?): DataSource.Factory<Int,HashTag>

    fun pagedRecentByUserRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,HashTag>

    fun pagedRecentByUserRangeKeyword(userid: Long,rangeStart: Long,keyword: String?): DataSource.Factory<Int,HashTag>



    fun deleteAll()

    /**
     * Counts return a plain Int at call time rather than LiveData.
     */
    fun countAll(): Int

    fun countByUser(userid: Long): Int

    fun countByUserRange(userid: Long,rangeStart: Long): Int

}
