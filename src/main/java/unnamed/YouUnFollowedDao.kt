/*
 * YouUnFollowed rows with single insert, whole or per-user delete, a per-user count and Boolean
 * updates, observable counts and usernames, and paged readers.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.YouUnFollowed

interface YouUnFollowedDao{

    fun insert(u: YouUnFollowed)

    fun getUsernamesLive(): LiveData<List<String>>

    fun deleteAll()

    fun deleteByUser(userid: Long)

    fun countByUser(userid: Long): Int

    fun updateFlagByUser(userid: Long, flag: Boolean)

    fun updateStatusByUser(userid: Long, status: Boolean)

    /**
     * Sets status and flag together; both are positional Booleans, status first.
     */
    fun updateFlagsByUser(userid: Long, status: Boolean, flag: Boolean)

    fun countLive(): LiveData<Int>

    fun countPendingLive(): LiveData<Int>


    fun pagedAll(): DataSource.Factory<Int, YouUnFollowed>

    fun pagedByKeyword(keyword: String): DataSource.Factory<Int, YouUnFollowed>

}
