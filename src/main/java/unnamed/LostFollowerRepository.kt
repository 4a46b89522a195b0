/*
 * Wraps unFollowerDao in DynamicsRoomDB with a bulk insert, a delete-all and a per-user delete
 * that counts the user's rows first.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.model.LostFollower

class LostFollowerRepository(application: Application) {
    private val lostFollowerDao = DynamicsRoomDB.getCurrentDatabase(application).unFollowerDao

    fun insertAll(list: List<LostFollower>) { lostFollowerDao.insertAll(list) }

    fun clearAll() { lostFollowerDao.deleteAll() }

    fun deleteById(userId: Long) {
        // A count of zero skips the delete; any matching row leads to deleteByUser.
        if (lostFollowerDao.countByUser(userId) != 0)
            lostFollowerDao.deleteByUser(userId)
    }
}
