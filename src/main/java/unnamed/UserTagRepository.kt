/*
 * Thin wrapper over storyViewDao in UserDataRoomDB that offers a bulk insert and a delete-all.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.UserTag

class UserTagRepository(application: Application) {
    private val userTagDao = UserDataRoomDB.getCurrentDatabase(application).storyViewDao

    fun insertAll(list: List<UserTag>) { userTagDao.insertAll(list) }

    fun clearAll() { userTagDao.deleteAll() }

}
