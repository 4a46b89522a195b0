/*
 * Wraps UserDao for the rest of the app. Reads come back as LiveData for the current account or as
 * a blocking list of all signed-in accounts. The stats calls write the current account's gain row
 * and, when a DailyReportMediaRepository is given, send most of the day's gains to it too.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.talmetec.followers.database.UserRoomDB
import com.talmetec.followers.model.User
import com.orhanobut.hawk.Hawk

/**
 * The signed-in accounts in UserRoomDB. The current account is the one stored under
 * "id_user_current" when a call is made.
 */
class UserRepository(application: Application, private val callback: DailyReportMediaRepository?) {

    /**
     * Taken from UserRoomDB once, when the repository is built.
     */
    private val userDao: UserDao = UserRoomDB.getDatabase(application).getUserDao()

    fun getUser(): LiveData<User> {
        // Hawk is read once per call, so the LiveData keeps following the id that was current
        // then; with no stored id it queries id 0.
        return userDao.getByIdLive(Hawk.get("id_user_current", 0L))
    }

    fun getCurrentUser(): LiveData<User?> {
        // The identity map only widens the type to User?, and values pass through unchanged.
        return Transformations.map(getUser()) { it }
    }

    /**
     * Blocking query; accounts whose cookie was cleared by deleteUser are left out.
     */
    fun getAllUser(): List<User> {
        return userDao.getAll()
    }

    fun saveUser(user: User) {
        userDao.insert(user)
    }

    fun deleteUser(userId: Long) {
        // Clears the cookie only, so the row and its gains remain, and getUser still returns it
        // while it is the current account.
        userDao.markDeleted(userId)
    }

    /**
     * Sets the six gain counters of the current account to 0; the row itself is kept.
     */
    fun resetStats() {
        userDao.updateCounts(Hawk.get("id_user_current", 0L), 0, 0, 0, 0, 0, 0)
    }

    /**
     * Each gain is the current total minus the one stored before the sync. The media report gets
     * every difference except the story count, which has no column there.
     */
    fun updateStats(mediaCount: Int, previousMedia: Int, likeCount: Int, previousLike: Int, commentCount: Int,
                    previousComment: Int, videoViewCount: Int, previousVideoView: Int, storyCount: Int,
                    previousStory: Int, storyViewCount: Int, previousStoryView: Int) {
        // Example: 12 posts now against 10 before gives a gainPost of 2, and a drop from 100 to 95
        // likes gives -5.
        val dayMedia = mediaCount - previousMedia
        val dayLikes = likeCount - previousLike
        val dayComments = commentCount - previousComment
        val dayVideoViews = videoViewCount - previousVideoView
        val dayStoryViews = storyViewCount - previousStoryView
        userDao.updateCounts(Hawk.get("id_user_current", 0L), dayMedia, dayLikes, dayComments, dayVideoViews,
                storyCount - previousStory, dayStoryViews)
        // With a null callback, only the user row is updated.
        if (callback != null) {
            callback.recordPostCount(dayMedia)
            callback.recordLikeCount(dayLikes)
            callback.recordCommentCount(dayComments)
            callback.recordVideoViewCount(dayVideoViews)
            callback.recordStoryViewCount(dayStoryViews)
        }
    }
}
