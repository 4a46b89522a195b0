/*
 * Wraps settingDao with a live count, a paged list that follows searchQuery and a refresh that
 * rebuilds NewInteract rows from getViewers. refreshNewInteracts reads and inserts synchronously
 * on the caller's thread. Setting a value through getSearchQuery rebuilds the paged list returned
 * by getInteractPaged.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.NewInteract
import java.util.Calendar

class NewInteractRepository(application: Application) {

    private val newInteractDao = UserDataRoomDB.getCurrentDatabase(application).settingDao
    /**
     * Has no value at the start, so getInteractPaged emits nothing until a query is set.
     */
    private var searchQuery: MutableLiveData<String> = MutableLiveData()

    fun getSearchQuery(): MutableLiveData<String> { return this.searchQuery!! }

    fun insertAll(list: List<NewInteract>) { newInteractDao.insertAll(list) }

    fun clearAll() { newInteractDao.deleteAll() }

    fun getNewCount(): LiveData<Int> { return newInteractDao.countLive() }

    /**
     * Null, an empty string or %% selects pagedAll; any other term selects pagedByKeyword. Each
     * call returns a new LiveData.
     */
    fun getInteractPaged(): LiveData<PagedList<NewInteract>> = Transformations.switchMap(searchQuery,
            {
                //An empty query or "%%" fetches all items, otherwise only the matching ones
                if (it != null && it != "" && it != "%%")
                    LivePagedListBuilder(
                            newInteractDao.pagedByKeyword(it), AppUtils.pagedConfig()).build()
                else
                    LivePagedListBuilder(
                            newInteractDao.pagedAll(), AppUtils.pagedConfig()).build()
            }
    )

    /**
     * Copies each row returned by getViewers into a NewInteract and inserts all of them in one
     * call. A null id becomes 0, null text fields become an empty string, and timeAt is the
     * current time in milliseconds. Each copy gets type 0.
     */
    fun refreshNewInteracts() {
        val newInteracts = ArrayList<NewInteract>()
        // Synchronous DAO read, so the whole method blocks the calling thread.
        val list = newInteractDao.getViewers()

        Log.d("getNewInteract=", "List Interact= ${list.size}")
        for (interact in list) {
            newInteracts.add(
                    NewInteract(
                            id = interact.id ?: 0,
                            userName = interact.userName ?: "",
                            fullName = interact.fullName ?: "",
                            profilePicUrl = interact.profilePicUrl ?: "",
                            timeAt = Calendar.getInstance().time.time,
                            type = 0
                    )
            )
        }
        // One bulk insert after the loop. An empty list from getViewers leads to an insert of an
        // empty list.
        newInteractDao.insertAll(newInteracts)
    }

}
