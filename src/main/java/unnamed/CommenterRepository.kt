/*
 * Writes and clears Commenter rows through a CommenterDao that is resolved once from
 * UserDataRoomDB when the repository is built.
 */
package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Commenter

class CommenterRepository(application: Application) {

    /**
     * The !! throws NullPointerException during construction if getCurrentDatabase returns null.
     */
    private val commenterDao: CommenterDao = UserDataRoomDB.getCurrentDatabase(application)!!.getDailyReportMediaDao()


    fun saveCommenters(list: MutableList<Commenter>){
        commenterDao.insertAll(list)
    }

    fun clearCommenters(){
        commenterDao.deleteAll()
    }
}
