/*
 * FollowerCache rows with single and bulk insert, whole or per-user delete, a per-user count and
 * per-user Boolean updates.
 */
package unnamed

import com.talmetec.followers.model.FollowerCache

interface FollowerCacheDao{

    fun insert(u: FollowerCache)

    fun insertAll(users: List<FollowerCache>)

    fun getAll(): List<FollowerCache>

    fun deleteAll()

    fun deleteByUser(userid: Long)

    fun countByUser(userid: Long): Int

    fun updateFlagByUser(userid: Long, flag: Boolean)


    fun updateStatusByUser(userid: Long, status: Boolean)

    /**
     * Both Booleans are positional, status first and then flag, so swapped arguments still
     * compile.
     */
    fun updateStatusByUserFlags(userid: Long, status: Boolean, flag: Boolean)


}
