/*
 * Exposes a bulk insert, a delete-all and four synchronous Int counts over interactDao in
 * UserDataRoomDB. Each call runs on the caller's thread and returns the DAO's result unchanged.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Media

class MediaRepository(application: Application) {
    private val mediaDao = UserDataRoomDB.getCurrentDatabase(application).interactDao

    fun getPhotoCount(): Int { return mediaDao.countAll() }

    fun getVideoCount(): Int { return mediaDao.countVideos() }

    fun getCarouselCount(): Int { return mediaDao.countPhotos() }

    fun getTotalCount(): Int { return mediaDao.countStories() }

    fun insertAll(list: List<Media>) { mediaDao.insertAll(list) }

    fun clearAll() { mediaDao.deleteAll() }
}
