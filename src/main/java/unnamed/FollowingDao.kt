/*
 * Following data is read three ways: observable counts and username lists as LiveData, paged
 * factories for androidx paging, and a one-shot getAll list. Several paged readers yield Follower
 * rather than Following rows, so callers must match the item type to the factory they choose.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.Following

interface FollowingDao {

    fun insert(u: Following)

    fun insertAll(users: List<Following>)

    fun deleteAll()

    fun deleteByUser(userid: Long)

    fun countFollowingLive(): LiveData<Int>

    fun countFollowersLive(): LiveData<Int>

    fun countNewLive(): LiveData<Int>

    fun countMutualLive(): LiveData<Int>

    fun getNewUsernamesLive(): LiveData<List<String>>

    fun getUsernamesLive(): LiveData<List<String>>

    fun getMutualUsernamesLive(): LiveData<List<String>>

    fun pagedFollowingNew(): DataSource.Factory<Int, Following>

    fun pagedFollowingNewByKeyword(keyword: String): DataSource.Factory<Int, Following>

    /**
     * One of four readers here that page Follower rows rather than Following rows.
     */
    fun pagedFollowersOrdered(): DataSource.Factory<Int, Follower>

    fun pagedFollowingMutual(): DataSource.Factory<Int, Following>

    fun countOrderedLive(): LiveData<Int>

    fun pagedFollowers(): DataSource.Factory<Int, Follower>

    fun pagedFollowersByKeyword(keyword: String): DataSource.Factory<Int, Follower>

    fun pagedFollowingSorted(): DataSource.Factory<Int, Following>

    fun pagedFollowingSortedByKeyword(keyword: String): DataSource.Factory<Int, Following>

    fun pagedFollowingMatching(keyword: String): DataSource.Factory<Int, Following>

    fun pagedFollowersMatching(keyword: String): DataSource.Factory<Int, Follower>

    /**
     * Returns a plain List at call time, unlike the LiveData readers above.
     */
    fun getAll(): List<Following>
}
