/*
 * Exposes rows from the DynamicsRoomDB block DAO as a live count and as a paged list filtered by
 * queryLiveData. The paged list emits only after a value is posted to queryLiveData, because
 * switchMap builds a new source only when the query changes.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.model.UserBlockMe

class UserBlockMeViewModel(application: Application) {
    private val blockMeDao = DynamicsRoomDB.getCurrentDatabase(application).userBlockMeDao!!
    private val queryLiveData = MutableLiveData<String>()
    fun getQueryLiveData() = queryLiveData
    fun getBlockCount() = blockMeDao.countLive()
    fun getBlockedUsers(): LiveData<PagedList<UserBlockMe>> {
        val unBlock = Transformations.switchMap(queryLiveData) {
            // Null, empty or "%%" means no filter, and every row is loaded. Any other string goes
            // unchanged to the keyword query.
            if (it.isNullOrEmpty() || it == "%%") {
                LivePagedListBuilder(
                    blockMeDao.pagedAll(),
                    AppUtils.pagedConfig()
                ).build()
            } else {
                LivePagedListBuilder<Int, UserBlockMe>(
                    blockMeDao.pagedByKeyword(it),
                    AppUtils.pagedConfig()
                ).build()
            }
        }
        return unBlock
    }

    fun insertBlockMe(userBlockMe: UserBlockMe) {
        blockMeDao.insert(userBlockMe)
    }

    fun deleteBlockMe(id: Long) {
        blockMeDao.deleteByUser(id)
    }
}
