/*
 * Backs a paged follower list with search and turns follow failures reported on RxBus into
 * messages for the UI. Search text goes into the repository's query LiveData, and the list itself
 * comes from the repository. The bus subscription starts in init and lives until onCleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.talmetec.followers.model.Follower
import io.reactivex.disposables.CompositeDisposable

class FollowerListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = FollowingRepository(application)
    private val disposables = CompositeDisposable()
    private val messages = SingleLiveEvent<String>()
    private val messageLiveData = lazy { messages }

    init {
        observeFollowEvents()
    }

    val followers: LiveData<PagedList<Follower>> = repository.getFollowersPaged()

    fun search(input: String) {
        // Assigning value directly means this must be called on the main thread.
        repository.getSearchQuery().value = input
    }

    fun getMessageValue(): LiveData<String> = messageLiveData.value

    private fun observeFollowEvents() {
        // Only a FollowEvent whose state is one of the listed failures is forwarded, with its own
        // message. Every other event or state is ignored.
        disposables.add(RxBus.getBus().subscribe {
            if (it is FollowEvent) {
                when (it.state) {
                    "un_follow_failed",
                    "remove_failed",
                    "cancel_follow_failed",
                    "follow_failed",
                    "accept_follow_failed",
                    "wait_few_minute" -> {
                        messages.postValue(it.message)
                    }
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the subscription stops bus events from posting after the ViewModel is gone.
        disposables.clear()
    }
}
