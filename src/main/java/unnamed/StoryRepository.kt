/*
 * Wraps lostDao in UserDataRoomDB with two synchronous counts, a bulk insert and a delete-all, all
 * run on the caller's thread.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Story24h

class StoryRepository(application: Application) {
    private val storyDao = UserDataRoomDB.getCurrentDatabase(application).lostDao

    fun getStoryCount(): Int { return storyDao.countViewed() }

    fun getExpiredStoryCount(): Int { return storyDao.countUnviewed() }

    fun insertAll(list: List<Story24h>) { storyDao.insertAll(list) }

    fun clearAll() { storyDao.deleteAll() }

}
