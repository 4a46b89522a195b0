/*
 * Serves stored Viewer rows from UserDataRoomDB's postDao as a paged list filtered by
 * queryLiveData. Viewer detail is fetched through a ViewerListViewModel built on the given
 * ApiService, which reports a NetworkState. saveViewers copies the list held in
 * ViewersViewModel.viewers into the database, so that list must be filled before the call.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Viewer
import io.reactivex.disposables.CompositeDisposable

class ViewerViewModel(
    application: Application, apiInterface: ApiService,
    compositeDisposable: CompositeDisposable
) {
    private val viewerDao = UserDataRoomDB.getCurrentDatabase(application).postDao!!
    private val viewerRepository: ViewerListViewModel = ViewerListViewModel(
        apiInterface, compositeDisposable
    )
    private val queryLiveData = MutableLiveData<String>()
    fun getQueryLiveData() = queryLiveData

    fun getViewers(): LiveData<PagedList<Viewer>> {
        val data = Transformations.switchMap(queryLiveData) {
            // Null, empty or "%%" loads every stored viewer. Other text goes to the keyword query.
            if (it.isNullOrEmpty() || it == "%%") {
                LivePagedListBuilder(
                    viewerDao.pagedAll(),
                    AppUtils.pagedConfig()
                ).build()
            } else {
                LivePagedListBuilder<Int, Viewer>(
                    viewerDao.pagedByKeyword(it),
                    AppUtils.pagedConfig()
                ).build()
            }
        }
        return data
    }

    fun loadViewerDetail(pk: Long) {
        viewerRepository.fetchViewerDetail(pk)
    }

    fun getViewerDetails(): LiveData<NetworkState> = viewerRepository.viewers

    fun saveViewers() {
        // Reads a companion-level list, so the saved rows come from state shared across the app
        // and not from an argument.
        val viewers = ViewersViewModel.viewers
        viewerDao.insertAll(viewers)
    }

    fun clearViewers() {
        viewerDao.deleteAll()
    }

}
