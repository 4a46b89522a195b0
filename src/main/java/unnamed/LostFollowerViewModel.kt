/*
 * Exposes a paged list of lost followers from a LostFollowerViewModel2 repository, filtered
 * through setKeyword, and surfaces failure messages from follow actions. Follow events arriving on
 * the RxBus become one-shot messages on keywordLiveData, and the subscription lasts until
 * onCleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.talmetec.followers.model.LostFollower
import io.reactivex.disposables.CompositeDisposable

class LostFollowerViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = LostFollowerViewModel2(application)
    private val disposables = CompositeDisposable()

    private val messages = SingleLiveEvent<String>()
    val keywordLiveData: LiveData<String> by lazy {
        messages
    }

    /**
     * Runs after repository, disposables and messages are set, since Kotlin runs initialisers and
     * init blocks in declaration order; lostFollowers is assigned only afterwards.
     */
    init {
        subscribeToEvents()
    }

    val lostFollowers: LiveData<PagedList<LostFollower>> = repository.getLostFollowers()

    fun setKeyword(input: String) {
        repository.getSearchQuery().value = input
    }

    private fun subscribeToEvents() {
        disposables.add(RxBus.getBus().subscribe {
            if (it is FollowEvent) {
                // Only these six failure states forward the event's message. Any other state, and
                // every event that is not a FollowEvent, is dropped.
                when (it.state) {
                    "accept_follow_failed" -> messages.postValue(it.message)
                    "un_follow_failed" -> messages.postValue(it.message)
                    "cancel_follow_failed" -> messages.postValue(it.message)
                    "follow_failed" -> messages.postValue(it.message)
                    "remove_failed" -> messages.postValue(it.message)
                    "wait_few_minute" -> messages.postValue(it.message)
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the bus subscription, so events stop reaching a cleared model.
        disposables.clear()
    }

}
