/*
 * Passes the paged following list from a FollowingRepository to the UI and forwards search text to
 * the repository's query. It also subscribes to the app bus and turns the messages of FollowEvent
 * failure states into one-shot searchText events. The subscription is held in a
 * CompositeDisposable that onCleared clears.
 */
package unnamed

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.talmetec.followers.model.Following

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FollowingViewModel2(application: Application): AndroidViewModel(application) {

    private val followingStore = FollowingRepository(application)

    private val disposables = CompositeDisposable()
    private val searchInput = SingleLiveEvent<String>()
    /**
     * This returns searchInput itself, so observers receive the failure messages posted there.
     */
    private val searchText by lazy { searchInput }

    private val followings: LiveData<PagedList<Following>> = followingStore.getFollowingPaged()

    init {
        observeFailures()
    }

    fun getFollowings(): LiveData<PagedList<Following>> {
        return followings
    }

    fun setSearchInput(search: String) {
        // A new value replaces the repository's query, and any paging built from that query
        // follows it.
        followingStore.getSearchQuery().setValue(search)
    }

    fun getSearchText(): LiveData<String> {
        return searchText
    }

    private fun observeFailures() {
        disposables.add(
                RxBus.getBus().subscribe( Consumer { o: Any? ->
                    if (o is FollowEvent) {
                        // Only the six listed states post a message, and every other state is
                        // dropped.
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
        // Clearing stops bus events from reaching this view model once the framework discards it.
        disposables.clear()
    }
}
