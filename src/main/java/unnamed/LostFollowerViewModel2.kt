/*
 * Serves lost followers from Room as a paged list that follows a search query, plus a live total
 * count. Callers write the query into the MutableLiveData from getSearchQuery. Each new value
 * makes switchMap drop the previous paged list and build a new one, from either the keyword query
 * or the full listing.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.model.LostFollower

class LostFollowerViewModel2(application: Application) {

    private val lostFollowerDao: LostFollowerDao =
        DynamicsRoomDB.getCurrentDatabase(application).getUnFollowerDao()
    private val searchQuery = MutableLiveData<String>()

    fun getSearchQuery(): MutableLiveData<String> {
        return searchQuery
    }

    fun getLostFollowerCount(): LiveData<Int> {
        return lostFollowerDao.countLive()
    }

    /**
     * Nothing is emitted until the query has been set at least once, because switchMap only reacts
     * to values of searchQuery; a null value lists everything.
     */
    fun getLostFollowers(): LiveData<PagedList<LostFollower>> {
        // An empty or wildcard query lists all lost followers
        return Transformations.switchMap(searchQuery) { input ->
            if (input != null && input != "" && input != "%%") {
                // Any other value is passed unchanged to pagedByKeyword.
                LivePagedListBuilder(lostFollowerDao.pagedByKeyword(input), AppUtils.pagedConfig()).build()
            } else {
                LivePagedListBuilder(lostFollowerDao.pagedAll(), AppUtils.pagedConfig()).build()
            }
        }
    }
}
