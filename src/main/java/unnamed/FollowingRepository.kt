/*
 * Wraps gainDao with live username lists, live counts and four paged-list getters that all follow
 * one searchQuery. Each paged getter applies switchMap to that MutableLiveData, so setting a value
 * through getSearchQuery rebuilds every observed paged list. A real search term selects a keyword
 * DAO query and anything else selects an unfiltered one. getFollowingList, insertAll and clearAll
 * are synchronous and run on the caller's thread.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.Following

class FollowingRepository(application: Application) {
    private val followingDao = UserDataRoomDB.getCurrentDatabase(application).gainDao

    /**
     * Starts with no value, so the paged getters emit nothing until a value is set, even an empty
     * string.
     */
    private var searchQuery: MutableLiveData<String> = MutableLiveData()

    /**
     * Returned as mutable so that callers set the search term directly. Each new value replaces
     * the paged list built for the previous one.
     */
    fun getSearchQuery(): MutableLiveData<String> { return this.searchQuery!! }

    fun getAllUsernames() : LiveData<List<String>> = followingDao.getMutualUsernamesLive()

    fun getPendingUsernames() : LiveData<List<String>> = followingDao.getNewUsernamesLive()

    fun getUnfollowedUsernames() : LiveData<List<String>> = followingDao.getUsernamesLive()

    fun insertAll(list: List<Following>) { followingDao.insertAll(list) }

    /**
     * Each call returns a new switchMap LiveData. Null, an empty string and %% fall through to
     * pagedFollowingMutual; any other term goes to pagedFollowingSortedByKeyword.
     */
    fun getFollowingPaged(): LiveData<PagedList<Following>> = Transformations.switchMap(searchQuery,
            {
                //An empty query or "%%" fetches all items, otherwise only the matching ones
                if (it != null && it != "" && it != "%%")
                    LivePagedListBuilder(
                            followingDao.pagedFollowingSortedByKeyword(it), AppUtils.pagedConfig()).build()
                else
                    LivePagedListBuilder(
                            followingDao.pagedFollowingMutual(), AppUtils.pagedConfig()).build()
            }
    )

    /**
     * Same query rule, switching between pagedFollowersMatching for a term and
     * pagedFollowersOrdered otherwise; the items are Follower rows.
     */
    fun getFollowersPaged(): LiveData<PagedList<Follower>> = Transformations.switchMap(searchQuery,
            {
                //An empty query or "%%" fetches all items, otherwise only the matching ones
                if (it != null && it != "" && it != "%%")
                    LivePagedListBuilder(
                            followingDao.pagedFollowersMatching(it), AppUtils.pagedConfig()).build()
                else
                    LivePagedListBuilder(
                            followingDao.pagedFollowersOrdered(), AppUtils.pagedConfig()).build()
            }
    )

    /**
     * Same query rule, switching between pagedFollowingMatching for a term and pagedFollowingNew
     * otherwise.
     */
    fun getFollowingPagedByDate(): LiveData<PagedList<Following>> = Transformations.switchMap(searchQuery,
            {
                //An empty query or "%%" fetches all items, otherwise only the matching ones
                if (it != null && it != "" && it != "%%")
                    LivePagedListBuilder(
                            followingDao.pagedFollowingMatching(it), AppUtils.pagedConfig()).build()
                else
                    LivePagedListBuilder(
                            followingDao.pagedFollowingNew(), AppUtils.pagedConfig()).build()
            }
    )

    /**
     * Same query rule, switching between pagedFollowingNewByKeyword for a term and
     * pagedFollowingSorted otherwise.
     */
    fun getFollowingPagedByName(): LiveData<PagedList<Following>> = Transformations.switchMap(searchQuery,
            {
                //An empty query or "%%" fetches all items, otherwise only the matching ones
                if (it != null && it != "" && it != "%%")
                    LivePagedListBuilder(
                            followingDao.pagedFollowingNewByKeyword(it), AppUtils.pagedConfig()).build()
                else
                    LivePagedListBuilder(
                            followingDao.pagedFollowingSorted(), AppUtils.pagedConfig()).build()
            }
    )


    /**
     * The five count getters pass the DAO's LiveData through unchanged, so each one follows its
     * own DAO query.
     */
    fun getFollowingCount(): LiveData<Int> { return followingDao.countFollowersLive() }

    fun getMutualCount(): LiveData<Int> { return followingDao.countMutualLive() }

    fun getNonFollowersCount(): LiveData<Int> { return followingDao.countNewLive() }

    fun getRecentCount(): LiveData<Int> { return followingDao.countOrderedLive() }

    fun getFollowerCount(): LiveData<Int> { return followingDao.countFollowingLive() }

    /**
     * Synchronous full read, with no paging and no search filter.
     */
    fun getFollowingList(): List<Following> { return followingDao.getAll() }

    fun clearAll() { followingDao.deleteAll() }

}
