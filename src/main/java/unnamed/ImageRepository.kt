/*
 * Thin wrapper over likeDao in UserDataRoomDB that offers a bulk insert and a delete-all.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Image

class ImageRepository(application: Application) {
    private val imageDao = UserDataRoomDB.getCurrentDatabase(application).likeDao

    fun insertAll(list: List<Image>) { imageDao.insertAll(list) }

    fun clearAll() { imageDao.deleteAll() }

}
