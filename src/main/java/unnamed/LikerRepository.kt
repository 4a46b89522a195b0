package unnamed

import android.app.Application
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Liker

class LikerRepository(application: Application) {
    /**
     * DAO calls here run on the caller's thread and must stay off the main thread.
     */
    private val likerDao = UserDataRoomDB.getInstance(application).mLikerDao()

    fun insertAll(list: List<Liker>) { likerDao.insertAll(list) }

    fun clearAll() { likerDao.deleteAll() }

}
