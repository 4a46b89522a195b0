/*
 * Exposes the pending-follower table of the user-data database, read through its statDao accessor,
 * as a live row count and as a paged list filtered by searchQuery.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.FollowerPending

class FollowerPendingViewModel(application: Application) {


    private val followerPendingDao: FollowerPendingDao =
        UserDataRoomDB.getCurrentDatabase(application).statDao

    val searchQuery = MutableLiveData<String>()

    fun getPendingCount(): LiveData<Int> {
        return followerPendingDao.countLive()
    }


    /**
     * Each call builds a new switchMap, so keep the returned LiveData. Nothing emits until
     * searchQuery is set. Null, empty or "%%" pages every row, while other text pages
     * pagedByKeyword(text).
     */
    fun getPendingPagedList(): LiveData<PagedList<FollowerPending>> {
        return Transformations.switchMap(searchQuery
        ) { input: String? ->
            return@switchMap if (input != null && input != "" && input != "%%") {
                LivePagedListBuilder(
                    followerPendingDao.pagedByKeyword(
                        input
                    ), AppUtils.pagedConfig()
                ).build()
            } else {
                LivePagedListBuilder(
                    followerPendingDao.pagedAll(), AppUtils.pagedConfig()
                ).build()
            }
        }
    }

}
