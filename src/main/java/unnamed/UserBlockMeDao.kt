/*
 * UserBlockMe rows with single insert, a clearAll wipe, per-user delete, an observable count, and
 * paged readers either unfiltered or filtered by a non-null keyword.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.UserBlockMe

interface UserBlockMeDao{

    fun insert(u: UserBlockMe)

    fun clearAll()

    fun countLive(): LiveData<Int>

    fun deleteByUser(userid: Long)

    fun pagedAll(): DataSource.Factory<Int, UserBlockMe>

    fun pagedByKeyword(keyword: String): DataSource.Factory<Int, UserBlockMe>
}
