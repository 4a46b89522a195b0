/*
 * Offers the gained-follower table of the dynamics database as a live row count and as a paged
 * list filtered by searchQuery.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.model.GainFollower

class GainFollowerViewModel(application: Application) {


    private val gainFollowerDao: GainFollowerDao =
        DynamicsRoomDB.getCurrentDatabase(application).newFollowerDao

    val searchQuery = MutableLiveData<String>()

    fun getGainCount(): LiveData<Int> {
        return gainFollowerDao.countLive()
    }


    /**
     * Each call builds a new switchMap, so keep the result. Null, empty or "%%" pages everything;
     * e.g. "bo" pages pagedByKeyword("bo"). There is no output until searchQuery holds a value.
     */
    fun getGainPagedList(): LiveData<PagedList<GainFollower>> {
        return Transformations.switchMap(searchQuery
        ) { input: String? ->
            return@switchMap if (input != null && input != "" && input != "%%") {
                LivePagedListBuilder(
                    gainFollowerDao.pagedByKeyword(
                        input
                    ), AppUtils.pagedConfig()
                ).build()
            } else {
                LivePagedListBuilder(
                    gainFollowerDao.pagedAll(), AppUtils.pagedConfig()
                ).build()
            }
        }
    }

}
