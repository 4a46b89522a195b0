/*
 * Exposes a paged list of Following records from FollowingRepository and relays failed follow
 * actions to the UI as text messages. During construction it subscribes to the RxBus stream and
 * passes on the message of any FollowEvent whose state is one of six listed failure states. It
 * then fetches the paged list once, and later calls return that same list. Search text goes
 * straight into the repository's query LiveData, and onCleared clears the subscription.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.talmetec.followers.model.Following
import io.reactivex.disposables.CompositeDisposable

class FollowingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = FollowingRepository(application)
    private val disposables = CompositeDisposable()

    /**
     * Returned as plain LiveData by getMessage, so observers can read it but cannot post to it.
     */
    private val message = SingleLiveEvent<String>()
    fun getMessage(): LiveData<String> = message

    // Get data with paging
    private val followings: LiveData<PagedList<Following>>

    init {
        // subscribe failure results of follow actions
        subscribeFollowResults()

        followings = repository.getFollowingPagedByDate()
    }

    fun postInput(input: String) {
        // Assigning value calls setValue, which must run on the main thread.
        repository.getSearchQuery().value = input
    }

    fun getFollowings(): LiveData<PagedList<Following>> = followings

    // Posts the message of a failed follow action
    private fun subscribeFollowResults() {
        disposables.add(RxBus.getBus().subscribe {
            if (it is FollowEvent) {
                // Other states and other event types are ignored; postValue hands the value to the
                // main thread, whatever thread the bus delivers on.
                when (it.state) {
                    "follow_failed" -> message.postValue(it.message)
                    "accept_follow_failed" -> message.postValue(it.message)
                    "cancel_follow_failed" -> message.postValue(it.message)
                    "un_follow_failed" -> message.postValue(it.message)
                    "remove_failed" -> message.postValue(it.message)
                    "wait_few_minute" -> message.postValue(it.message)
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the bus subscription so it stops posting into this ViewModel after it is gone.
        disposables.clear()
    }
}
