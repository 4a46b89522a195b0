/*
 * Provides the Following list returned by getFollowingPagedByName and forwards search input to the
 * repository's query. It also relays FollowEvent failure messages from the RxBus into messageData,
 * posting them from the bus thread. The bus subscription runs from init until onCleared disposes
 * it.
 */
package unnamed

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.talmetec.followers.model.Following

import io.reactivex.disposables.CompositeDisposable

class FollowingViewModel3(application: Application)
    : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    private val repository = FollowingRepository(application)
    /**
     * This is read once, during construction, so every call to getFollowings returns this same
     * LiveData. It relies on repository, which is initialised first because it is declared above.
     */
    private val followings: LiveData<PagedList<Following>> = repository.getFollowingPagedByName()
    private val messageData = SingleLiveEvent<String>()

    init {
        subscribeToEvents()
    }

    fun getFollowings(): LiveData<PagedList<Following>> = followings

    fun setQuery(input: String) {
        repository.getSearchQuery().value = input
    }

    private fun subscribeToEvents() {
        disposables.add(RxBus.getBus()
            .subscribe({ event ->
                if (event is FollowEvent) {
                    // Only these six states post, each with event.message. Other states and
                    // BuySuccessEvent are not relayed here.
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
