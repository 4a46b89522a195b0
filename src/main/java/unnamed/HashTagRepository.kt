/*
 * Thin wrapper over videoViewDao in UserDataRoomDB that offers a bulk insert and a delete-all.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.HashTag

class HashTagRepository(application: Application) {
    private val hashTagDao = UserDataRoomDB.getCurrentDatabase(application).videoViewDao

    fun insertAll(list: List<HashTag>) { hashTagDao.insertAll(list) }

    fun clearAll() { hashTagDao.deleteAll() }

}
