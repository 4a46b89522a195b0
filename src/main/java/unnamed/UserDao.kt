/*
 * User rows with insert, live and one-shot reads, per-user observable counts, a combined count
 * update, and both deleteByUser and markDeleted for a single user.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.User

interface UserDao {

    fun insert(u: User)

    fun getAllLive(): LiveData<List<User>>

    fun getAll(): List<User>

    fun getByIdLive(id: Long): LiveData<User>

    fun countByUserLive(userid: Long): LiveData<Int>

    fun countFollowingLive(userid: Long): LiveData<Int>

    fun countMediaLive(userid: Long): LiveData<Int>

    fun countLikesLive(userid: Long): LiveData<Int>

    fun countCommentsLive(userid: Long): LiveData<Int>

    fun countStoriesLive(userid: Long): LiveData<Int>

    /**
     * Takes six positional Ints in the order follower, following, total, likes, comments, stories,
     * so a swap still compiles.
     */
    fun updateCounts(id: Long, follower: Int, following: Int, total: Int, likes: Int, comments: Int, stories: Int)

    fun deleteByUser(userid: Long)

    fun markDeleted(userid: Long)
}
