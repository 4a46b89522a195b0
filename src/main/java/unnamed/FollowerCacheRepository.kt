/*
 * Thin wrapper over followerCacheDao from DynamicsRoomDB that offers a bulk insert, a delete-all
 * and a synchronous read of every row, each run on the caller's thread.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.model.FollowerCache

class FollowerCacheRepository(application: Application) {
    private val followerCacheDao = DynamicsRoomDB.getCurrentDatabase(application).followerCacheDao

    fun insertAll(list: List<FollowerCache>) { followerCacheDao.insertAll(list) }

    fun clearAll() { followerCacheDao.deleteAll() }

    fun getAll(): List<FollowerCache> { return followerCacheDao.getAll() }



}
