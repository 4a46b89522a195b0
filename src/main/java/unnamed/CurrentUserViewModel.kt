/*
 * Exposes the current user's record and counters from a Room DAO as LiveData, keyed by the id
 * stored in Hawk under "id_user_current" (0L when that key is absent). Most getters hand back the
 * DAO's LiveData directly. updateStats turns pairs of current and previous totals into deltas,
 * writes them through the DAO and, when a callback was given, forwards five of them to it. The
 * getters use the id read once at construction, while refreshCurrentUser and updateStats read Hawk
 * again on each call.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.database.UserRoomDB
import com.talmetec.followers.model.User
import com.orhanobut.hawk.Hawk

class CurrentUserViewModel(application: Application, private val callback: DailyReportMediaRepository?) {

    companion object

    private val userDao: UserDao = UserRoomDB.getDatabase(application).getUserDao()
    private val userStatsDao: DailyReportMediaDao = UserDataRoomDB.getCurrentDatabase(application).getCacheDao()
    /**
     * Read once here, so a later change to the stored id does not reach the LiveData getters that
     * use this field.
     */
    private val currentUserId: Long = Hawk.get("id_user_current", 0L)
    private val message = MutableLiveData<String>()

    fun getCurrentUser(): LiveData<User> {
        return userDao.getByIdLive(currentUserId)
    }

    fun getAllUsers(): LiveData<List<User>> {
        return userDao.getAllLive()
    }

    fun getUsersList(): List<User> {
        return userDao.getAll()
    }

    fun getFollowersCount(): LiveData<Int> {
        return userDao.countByUserLive(currentUserId)
    }

    fun getFollowingCount(): LiveData<Int> {
        return userDao.countFollowingLive(currentUserId)
    }

    fun getMutualCount(): LiveData<Int> {
        return userDao.countMediaLive(currentUserId)
    }

    fun getUnfollowersCount(): LiveData<Int> {
        return userDao.countLikesLive(currentUserId)
    }

    fun getNewFollowersCount(): LiveData<Int> {
        return userDao.countStoriesLive(currentUserId)
    }

    fun getLostFollowersCount(): LiveData<Int> {
        return userDao.countCommentsLive(currentUserId)
    }

    fun refreshCurrentUser() {
        userDao.deleteByUser(Hawk.get("id_user_current", 0L))
    }

    fun updateStats(mediaCount: Int, previousMedia: Int, postCount: Int, previousPost: Int, storyCount: Int
                    , previousStory: Int, reelCount: Int, previousReel: Int, commentCount: Int, previousComment: Int
                    , likeCount: Int, previousLike: Int) {
        // Each delta is current minus previous and goes negative when a total drops; for example,
        // mediaCount 12 and previousMedia 10 give dayMedia 2.
        val dayMedia = mediaCount - previousMedia
        val dayPosts = postCount - previousPost
        val dayStories = storyCount - previousStory
        val dayRels = reelCount - previousReel
        val dayLikes = likeCount - previousLike
        // The comment delta is computed inline and goes only to the DAO, never to the callback.
        userDao.updateCounts(Hawk.get("id_user_current", 0L), dayMedia, dayPosts, dayStories, dayRels, commentCount -
        previousComment, dayLikes)
        // The callback gets the media, posts, stories, reels and likes deltas, in that order, one
        // to each record method.
        if (callback != null) {
            callback.recordPostCount(dayMedia)
            callback.recordLikeCount(dayPosts)
            callback.recordCommentCount(dayStories)
            callback.recordVideoViewCount(dayRels)
            callback.recordStoryViewCount(dayLikes)
        }
    }

    fun saveUser(user: User) {
        userDao.insert(user)
    }

    fun deleteUser(userId: Long) {
        userDao.markDeleted(userId)
    }
}
