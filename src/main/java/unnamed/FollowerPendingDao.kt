/*
 * FollowerPending rows with bulk insert, deletes, a per-user count, an observable total through
 * countLive, and paged readers either unfiltered or filtered by a non-null keyword.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.FollowerPending

interface FollowerPendingDao {

    fun insertAll(users: List<FollowerPending>)


    fun deleteAll()

    fun deleteByUser(userid: Long)

    fun countByUser(userid: Long): Int

    fun countLive(): LiveData<Int>

    fun pagedAll(): DataSource.Factory<Int, FollowerPending>

    fun pagedByKeyword(keyword: String): DataSource.Factory<Int, FollowerPending>

}
