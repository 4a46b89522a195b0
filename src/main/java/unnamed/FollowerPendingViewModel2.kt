/*
 * Passes the paged pending-follower list from a FollowerPendingViewModel to the UI and forwards
 * search text to that store's query. It also listens on the app bus for FollowEvent failure states
 * and turns their messages into one-shot searchText events. The subscription lasts until onCleared
 * disposes it.
 */
package unnamed

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.talmetec.followers.model.FollowerPending

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FollowerPendingViewModel2(application: Application): AndroidViewModel(application) {

    private val pendingStore = FollowerPendingViewModel(application)

    private val disposables = CompositeDisposable()
    private val searchInput = SingleLiveEvent<String>()
    /**
     * This is the same object as searchInput, handed out only as read-only LiveData.
     */
    private val searchText by lazy { searchInput }

    private val followerPendings: LiveData<PagedList<FollowerPending>> = pendingStore.getPendingPagedList()

    init {
        observeFailures()
    }

    fun getFollowerPendings(): LiveData<PagedList<FollowerPending>> {
        return followerPendings
    }

    fun setSearchInput(search: String) {
        pendingStore.searchQuery.setValue(search)
    }

    fun getSearchText(): LiveData<String> {
        return searchText
    }

    private fun observeFailures() {
        // postValue can be called from any thread. Other states and items that are not FollowEvent
        // are ignored.
        disposables.add(RxBus.getBus().subscribe( Consumer { o: Any? ->
            if (o is FollowEvent) {
                when (o.state) {
                    "cancel_follow_failed", "follow_failed", "un_follow_failed", "accept_follow_failed",
                    "remove_failed", "wait_few_minute" ->
                        searchInput.postValue(o.message)
                }
            }
        }))
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing the bus subscription stops it from posting into this view model after it is
        // cleared.
        disposables.clear()
    }
}
