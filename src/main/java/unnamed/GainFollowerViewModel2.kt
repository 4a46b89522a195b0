/*
 * Serves the paged GainFollower list from a GainFollowerViewModel instance held as repository and
 * passes search input to its searchQuery. It also relays FollowEvent failure messages from the
 * RxBus until onCleared disposes the subscription.
 */
package unnamed

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.talmetec.followers.model.GainFollower

import io.reactivex.disposables.CompositeDisposable

class GainFollowerViewModel2(application: Application)
    : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    private val repository = GainFollowerViewModel(application)
    /**
     * This is read once, after repository above it is built, so getGainFollowers always returns
     * this same LiveData instance.
     */
    private val gainFollowers: LiveData<PagedList<GainFollower>> = repository.getGainPagedList()
    private val messageData = SingleLiveEvent<String>()

    init {
        subscribeToEvents()
    }

    fun getGainFollowers(): LiveData<PagedList<GainFollower>> = gainFollowers

    fun setQuery(input: String) {
        repository.searchQuery.value = input
    }

    private fun subscribeToEvents() {
        disposables.add(RxBus.getBus()
            .subscribe({ event ->
                if (event is FollowEvent) {
                    // Each listed state posts event.message unchanged. Unmatched states fall
                    // through the when with no effect, so nothing reaches the UI.
                    when (event.state) {
                        "follow_failed", "un_follow_failed" -> messageData.postValue(event.message)
                        "remove_failed", "accept_follow_failed" -> messageData.postValue(event.message)
                        "cancel_follow_failed", "wait_few_minute" -> messageData.postValue(event.message)
                    }
                }
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    val message: LiveData<String> by lazy {
        messageData
    }
}
