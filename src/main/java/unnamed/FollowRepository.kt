/*
 * Collects the follower-tracking tables of two Room databases behind one class. The user-data
 * database and the dynamics database each supply several DAOs, fetched once at construction. One
 * searchQuery drives both the paged following list and the paged follower list, and each switches
 * between a keyword query and an unfiltered query as the text changes. The other methods are thin
 * writes. Inserts pass straight to a DAO, most per-user updates and deletes first count the user's
 * rows, and two bulk methods set or clear the same three flags in both databases.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.FollowerCache
import com.talmetec.followers.model.Following
import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.LostFollower
import com.talmetec.followers.model.YouUnFollowed

class FollowRepository(application: Application) {

    /**
     * The DAO types, not the accessor names, show what each field holds. This BlockActions comes
     * from the user-data database's mediaDao. It and the FollowActions below are used only by
     * updateAllFollowState and clearAllFollowState.
     */
    private val updateStateFollowDao: BlockActions =
        UserDataRoomDB.getCurrentDatabase(application).mediaDao
    private val updateStateDynamicFollowDao: FollowActions =
        DynamicsRoomDB.getCurrentDatabase(application).followDataTimeDao
    private val followerDao: FollowerDao =
        UserDataRoomDB.getCurrentDatabase(application).blockDao
    private val followingDao: FollowingDao =
        UserDataRoomDB.getCurrentDatabase(application).gainDao
    private val gainFollowerDao: GainFollowerDao =
        DynamicsRoomDB.getCurrentDatabase(application).newFollowerDao
    private val lostFollowerDao: LostFollowerDao =
        DynamicsRoomDB.getCurrentDatabase(application).unFollowerDao
    private val youUnFollowedDao: YouUnFollowedDao =
        DynamicsRoomDB.getCurrentDatabase(application).youUnFollowedDao
    private val followerPendingDao: FollowerPendingDao =
        UserDataRoomDB.getCurrentDatabase(application).statDao
    private val followerCacheDao: FollowerCacheDao =
        DynamicsRoomDB.getCurrentDatabase(application).followerCacheDao

    /**
     * Both paged lists below share this query, so one search text filters followers and following
     * together. Until it holds a value, switchMap emits nothing and neither list loads.
     */
    val searchQuery = MutableLiveData<String>()


    /**
     * The getter runs on every read, so each read builds a new switchMap and new paged sources;
     * keep the first result. Null, empty or the bare "%%" picks the unfiltered list. Any other
     * text, spaces included, goes to the keyword query unchanged, e.g. "ann" pages
     * pagedFollowersByKeyword("ann").
     */
    val followingPagedList: LiveData<PagedList<Follower>>
        get() {
            return Transformations.switchMap(searchQuery
            ) { input: String? ->
                return@switchMap if (input != null && input != "" && input != "%%") {
                    LivePagedListBuilder(
                        followingDao.pagedFollowersByKeyword(
                            input
                        ), AppUtils.pagedConfig()
                    ).build()
                } else {
                    LivePagedListBuilder(
                        followingDao.pagedFollowers(), AppUtils.pagedConfig()
                    ).build()
                }
            }
        }

    /**
     * Same switching rule and per-read construction as followingPagedList, but backed by
     * followerDao's pagedByKeyword and pagedAll.
     */
    val followerPagedList: LiveData<PagedList<Follower>>
        get() {
            return Transformations.switchMap(searchQuery
            ) { input: String? ->
                return@switchMap if (input != null && input != "" && input != "%%") {
                    LivePagedListBuilder(
                        followerDao.pagedByKeyword(
                            input
                        ), AppUtils.pagedConfig()
                    ).build()
                } else {
                    LivePagedListBuilder(
                        followerDao.pagedAll(), AppUtils.pagedConfig()
                    ).build()
                }
            }
        }

    /**
     * Writes the same value to three flags through each DAO, one DAO per database. There is no
     * row-count check here, unlike the per-table methods below.
     */
    fun updateAllFollowState(userId: Long, value: Boolean) {
        updateStateFollowDao.setBlockFlag(userId, value)
        updateStateFollowDao.setPendingFlag(userId, value)
        updateStateFollowDao.setDoneFlag(userId, value)
        updateStateDynamicFollowDao.setFollowFlag(userId, value)
        updateStateDynamicFollowDao.setPendingFlag(userId, value)
        updateStateDynamicFollowDao.setDoneFlag(userId, value)
    }

    /**
     * Takes no user id and calls the three reset methods on each DAO, the user-data DAO first.
     */
    fun clearAllFollowState() {
        updateStateFollowDao.resetAll()
        updateStateFollowDao.resetPending()
        updateStateFollowDao.resetDone()
        updateStateDynamicFollowDao.resetAll()
        updateStateDynamicFollowDao.resetPending()
        updateStateDynamicFollowDao.resetDone()
    }

    fun insertFollowing(following: Following) {
        followingDao.insert(following)
    }

    fun insertFollower(follower: Follower) {
        followerDao.insert(follower)
    }

    fun insertLostFollower(follower: LostFollower) {
        lostFollowerDao.insert(follower)
    }

    fun insertGainFollower(follower: GainFollower) {
        gainFollowerDao.insert(follower)
    }

    fun insertFollowerCache(followerCache: FollowerCache) {
        followerCacheDao.insert(followerCache)
    }


    fun insertYouUnFollowed(youUnFollowed: YouUnFollowed) {
        youUnFollowedDao.insert(youUnFollowed)
    }


    /**
     * Every update, reset and remove wrapper below except removeFollowing counts the user's rows
     * first and returns without writing when the count is 0. Rows are never inserted here. For
     * followers this flag goes through updateFollowingByUser.
     */
    fun updateFollowerFlag(userId: Long, value: Boolean) {
        if (followerDao.countByUser(userId) != 0) {
            followerDao.updateFollowingByUser(userId, value)
        }
    }

    /**
     * The two-flag variants pass value and then value2 to the DAO; the DAO query decides which
     * columns they fill.
     */
    fun updateFollowerFlags(userId: Long, value: Boolean, value2: Boolean) {
        if (followerDao.countByUser(userId) != 0) {
            followerDao.updateFlagsByUser(userId, value, value2)
        }
    }

    /**
     * For gain and lost followers, update calls updateFlagByUser and reset calls
     * updateStatusByUser. The cache and you-unfollowed tables use the reverse mapping, so check
     * the DAO method before swapping one wrapper for another.
     */
    fun updateGainFollowerFlag(userId: Long, value: Boolean) {
        if (gainFollowerDao.countByUser(userId) != 0) {
            gainFollowerDao.updateFlagByUser(userId, value)
        }
    }

    fun updateGainFollowerFlags(userId: Long, value: Boolean, value2: Boolean) {
        if (gainFollowerDao.countByUser(userId) != 0) {
            gainFollowerDao.updateFlagsByUser(userId, value, value2)
        }
    }

    fun updateLostFollowerFlag(userId: Long, value: Boolean) {
        if (lostFollowerDao.countByUser(userId) != 0) {
            lostFollowerDao.updateFlagByUser(userId, value)
        }
    }

    fun updateFollowerCacheFlag(userId: Long, value: Boolean) {
        if (followerCacheDao.countByUser(userId) != 0) {
            followerCacheDao.updateStatusByUser(userId, value)
        }
    }

    fun updateLostFollowerFlags(userId: Long, value: Boolean, value2: Boolean) {
        if (lostFollowerDao.countByUser(userId) != 0) {
            lostFollowerDao.updateFlagsByUser(userId, value, value2)
        }
    }


    fun updateYouUnFollowedFlag(unfollowedYouUserId: Long, value: Boolean) {
        if (youUnFollowedDao.countByUser(unfollowedYouUserId) != 0) {
            youUnFollowedDao.updateStatusByUser(unfollowedYouUserId, value)
        }
    }

    fun updateYouUnFollowedFlags(userId: Long, value: Boolean, value2: Boolean) {
        if (youUnFollowedDao.countByUser(userId) != 0) {
            youUnFollowedDao.updateFlagsByUser(userId, value, value2)
        }
    }

    fun updateFollowerCacheFlags(userId: Long, value: Boolean, value2: Boolean) {
        if (followerCacheDao.countByUser(userId) != 0) {
            followerCacheDao.updateStatusByUserFlags(userId, value, value2)
        }
    }


    /**
     * Each reset wrapper writes the caller's value rather than a fixed default; this one goes
     * through updateFlagByUser.
     */
    fun resetFollowerFlag(userId: Long, value: Boolean) {
        if (followerDao.countByUser(userId) != 0) {
            followerDao.updateFlagByUser(userId, value)
        }
    }

    fun resetFollowerCacheFlag(userId: Long, value: Boolean) {
        if (followerCacheDao.countByUser(userId) != 0) {
            followerCacheDao.updateFlagByUser(userId, value)
        }
    }

    fun resetGainFollowerFlag(userId: Long, value: Boolean) {
        if (gainFollowerDao.countByUser(userId) != 0) {
            gainFollowerDao.updateStatusByUser(userId, value)
        }
    }

    fun resetLostFollowerFlag(userId: Long, value: Boolean) {
        if (lostFollowerDao.countByUser(userId) != 0) {
            lostFollowerDao.updateStatusByUser(userId, value)
        }
    }


    fun resetYouUnFollowedFlag(unfollowedYouUserId: Long, value: Boolean) {
        if (youUnFollowedDao.countByUser(unfollowedYouUserId) != 0) {
            youUnFollowedDao.updateFlagByUser(unfollowedYouUserId, value)
        }
    }


    fun removeFollower(userId: Long) {
        if (followerDao.countByUser(userId) != 0) {
            followerDao.deleteByUser(userId)
        }
    }

    fun removeFollowerCache(userId: Long) {
        if (followerCacheDao.countByUser(userId) != 0) {
            followerCacheDao.deleteByUser(userId)
        }
    }

    fun removeYouUnFollowed(userId: Long) {
        if (youUnFollowedDao.countByUser(userId) != 0) {
            youUnFollowedDao.deleteByUser(userId)
        }
    }

    fun removeLostFollower(userId: Long) {
        if (lostFollowerDao.countByUser(userId) != 0) {
            lostFollowerDao.deleteByUser(userId)
        }
    }

    /**
     * The only remove without a count check: deleteByUser runs whatever the row count.
     */
    fun removeFollowing(userId: Long) {
        followingDao.deleteByUser(userId)
    }

    fun removeFollowerPending(userId: Long) {
        if (followerPendingDao.countByUser(userId) != 0) followerPendingDao.deleteByUser(userId)
    }




}
