/*
 * Read-only view over youUnFollowedDao in DynamicsRoomDB, offering a live username list and a live
 * count, both passed through as the DAO's own LiveData.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import com.talmetec.followers.database.DynamicsRoomDB

class YouUnFollowedRepository(application: Application) {
    private val youUnFollowedDao = DynamicsRoomDB.getCurrentDatabase(application).youUnFollowedDao

    fun getUnfollowedUsernames() : LiveData<List<String>> = youUnFollowedDao.getUsernamesLive()

    fun getUnfollowedCount() : LiveData<Int> = youUnFollowedDao.countPendingLive()
}
