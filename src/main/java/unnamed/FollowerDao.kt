/*
 * Follower rows with insert, deletes, per-user counts and per-user Boolean updates, plus paged
 * readers for all rows or for a non-null keyword.
 */
package unnamed

import androidx.paging.DataSource
import com.talmetec.followers.model.Follower

interface FollowerDao {

    fun insert(u: Follower)

    fun insertAll(users: List<Follower>)


    fun deleteAll()

    fun deleteByUser(userid: Long)

    fun countByUser(userid: Long): Int

    fun countRecent(userid: Long): Int

    fun updateFollowingByUser(userid: Long, status: Boolean)

    fun updateFlagByUser(userid: Long, flag: Boolean)


    /**
     * Sets status and flag in one call; both are Booleans, so argument order matters.
     */
    fun updateFlagsByUser(userid: Long, status: Boolean, flag: Boolean)



    fun pagedAll(): DataSource.Factory<Int, Follower>

    fun pagedByKeyword(keyword: String): DataSource.Factory<Int, Follower>

}
