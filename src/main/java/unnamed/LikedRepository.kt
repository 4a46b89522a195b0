/*
 * Thin wrapper over profileDao in UserDataRoomDB that offers a bulk insert and a delete-all.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Liked

class LikedRepository(application: Application) {
    private val likedDao = UserDataRoomDB.getCurrentDatabase(application).profileDao

    fun insertAll(list: List<Liked>) { likedDao.insertAll(list) }

    fun clearAll() { likedDao.deleteAll() }
}
