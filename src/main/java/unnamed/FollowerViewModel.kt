/*
 * Exposes two paged lists and a search query from FollowRepository, and relays failure messages
 * from the RxBus to the UI. Bus events may arrive off the main thread, so they are forwarded with
 * postValue. The subscription starts in init, which must come after disposables and messageData
 * are declared, because Kotlin initialises members in textual order.
 */
package unnamed

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.talmetec.followers.model.Follower

import io.reactivex.disposables.CompositeDisposable

class FollowerViewModel(application: Application): AndroidViewModel(application) {
    private var repository = FollowRepository(application)
    private val disposables = CompositeDisposable()
    private val messageData = SingleLiveEvent<String>()

    init {
        subscribeToEvents()
    }

    fun getFollowers(): LiveData<PagedList<Follower>> =
        repository.followingPagedList

    fun getFollowerPages(): LiveData<PagedList<Follower>> =
        repository.followerPagedList


    fun setQuery(input: String) {
        repository.searchQuery.value = input
    }

    private fun subscribeToEvents() {
        disposables.add(RxBus.getBus()
            .subscribe({ event ->
                if (event is FollowEvent) {
                    // Each of the six listed states forwards the event's own message text. Any
                    // other state matches no branch and posts nothing.
                    when (event.state) {
                        "follow_failed", "un_follow_failed" -> messageData.postValue(event.message)
                        "remove_failed", "accept_follow_failed" -> messageData.postValue(event.message)
                        "cancel_follow_failed", "wait_few_minute" -> messageData.postValue(event.message)
                    }
                } else if (event is BuySuccessEvent) {
                    messageData.postValue("buy_success")
                }
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here ends the bus subscription started in init.
        disposables.clear()
    }

    val message: LiveData<String> by lazy {
        messageData
    }

}
