/*
 * GainFollower rows with single and bulk insert, whole or per-user delete, a per-user count and
 * Boolean updates, an observable count, and paged readers either unfiltered or filtered by
 * keyword.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.GainFollower

interface GainFollowerDao{

    fun insert(u: GainFollower)

    fun insertAll(users: List<GainFollower>)


    fun deleteAll()

    fun deleteByUser(userid: Long)

    fun countByUser(userid: Long): Int

    fun updateFlagByUser(userid: Long, flag: Boolean)

    fun updateStatusByUser(userid: Long, status: Boolean)

    /**
     * Sets status and flag in one call; both are positional Booleans.
     */
    fun updateFlagsByUser(userid: Long, status: Boolean, flag: Boolean)

    fun countLive(): LiveData<Int>


    fun pagedAll(): DataSource.Factory<Int, GainFollower>

    fun pagedByKeyword(keyword: String): DataSource.Factory<Int, GainFollower>

}
