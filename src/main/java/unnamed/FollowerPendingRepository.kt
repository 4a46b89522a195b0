/*
 * Thin wrapper over statDao in UserDataRoomDB that offers only a bulk insert and a delete-all,
 * both run on the caller's thread.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.FollowerPending

class FollowerPendingRepository(application: Application) {
    private val followerPendingDao = UserDataRoomDB.getCurrentDatabase(application).statDao

    fun insertAll(list: List<FollowerPending>) { followerPendingDao.insertAll(list) }

    fun clearAll() { followerPendingDao.deleteAll() }


}
