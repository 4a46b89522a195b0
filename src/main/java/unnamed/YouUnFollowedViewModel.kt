/*
 * Serves YouUnFollowed rows from DynamicsRoomDB as a live count, plus a paged list that switchMap
 * rebuilds each time queryLiveData gets a new search value. Nothing is emitted until the first
 * query value is posted.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.model.YouUnFollowed

class YouUnFollowedViewModel(application: Application) {
    private val unFollowedDao: YouUnFollowedDao =
        DynamicsRoomDB.getCurrentDatabase(application).youUnFollowedDao!!

    /**
     * The function appears above the property, but it can be called only after construction, by
     * which time queryLiveData is set.
     */
    fun getQueryLiveData() = queryLiveData
    private val queryLiveData = MutableLiveData<String>()
    fun getUnFollowedCount() = unFollowedDao.countLive()
    fun getUnFollowedList(): LiveData<PagedList<YouUnFollowed>> {
        val unFollowedUsers = Transformations.switchMap(queryLiveData) {
            // Null, empty or "%%" returns all rows. Any other text goes unchanged to the keyword
            // query.
            if (it.isNullOrEmpty() || it == "%%") {
                LivePagedListBuilder(
                    unFollowedDao.pagedAll(),
                    AppUtils.pagedConfig()
                ).build()
            } else {
                LivePagedListBuilder<Int, YouUnFollowed>(
                    unFollowedDao.pagedByKeyword(it),
                    AppUtils.pagedConfig()
                ).build()
            }
        }
        return unFollowedUsers
    }
}
