/*
 * Wraps newFollowerDao in DynamicsRoomDB with a bulk insert, a delete-all and a per-user delete
 * that counts the user's rows before deleting them.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.model.GainFollower

class GainFollowerRepository(application: Application) {
    private val gainFollowerDao = DynamicsRoomDB.getCurrentDatabase(application).newFollowerDao

    fun insertAll(list: List<GainFollower>) { gainFollowerDao.insertAll(list) }

    fun clearAll() { gainFollowerDao.deleteAll() }

    fun deleteById(userId: Long) {
        // A zero count skips the delete; one or more matching rows lead to deleteByUser.
        if (gainFollowerDao.countByUser(userId) != 0)
        gainFollowerDao.deleteByUser(userId)
    }
}
