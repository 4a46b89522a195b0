/*
 * Thin wrapper over commentDao in UserDataRoomDB that offers a bulk insert and a delete-all.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Video

class VideoRepository(application: Application) {
    private val videoDao = UserDataRoomDB.getCurrentDatabase(application).commentDao

    fun insertAll(list: List<Video>) { videoDao.insertAll(list) }

    fun clearAll() { videoDao.deleteAll() }

}
