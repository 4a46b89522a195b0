/*
 * Backs a paged list of Commenter items held by a CommentsViewModel used as a repository, and
 * relays purchase success from the RxBus. Callers reload the list through applyTimeRange or the
 * two range setters, and filter it with setKeyword. The bus subscription made in init shares one
 * CompositeDisposable with the repository and is cleared in onCleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.talmetec.followers.model.Commenter
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

class CommenterViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    /**
     * Receives the same disposables container, so clearing it in onCleared also disposes whatever
     * the repository added there.
     */
    private val repository = CommentsViewModel(application, disposables)
    private val purchaseResult = MutableLiveData<String>()

    val keywordLiveData: LiveData<String> by lazy {
        purchaseResult
    }

    /**
     * The outer LiveData wraps the list, so observers have to subscribe to the inner value to
     * receive pages.
     */
    val commentersLiveData: LiveData<LiveData<PagedList<Commenter>>> by lazy {
        repository.commenterList
    }

    init {
        // Any other bus event is ignored, and postValue lets this callback deliver from whatever
        // thread the bus emits on.
        disposables.add(RxBus.getBus().subscribe {
            if (it is BuySuccessEvent) {
                purchaseResult.postValue("buy_success")
            }
        })
    }

    // Blocks the caller until the list has been reloaded with the stored time range.
    fun applyTimeRange(time: Int) {
        runBlocking {
            // time picks the loader: 0 calls loadCommenters and 1 calls loadCommentersSorted,
            // while any other value loads nothing. The range comes from Hawk and is 5 when none is
            // stored.
            val deferred = viewModelScope.async(Dispatchers.Default) {
                val timeRange = Hawk.get("position_time_range", 5)
                when (time) {
                    0 -> repository.loadCommenters(timeRange)
                    1 -> repository.loadCommentersSorted(timeRange)
                }
            }
            awaitAll(deferred)
        }
    }

    fun setKeyword(input: String) {
        repository.query.value = input
    }

    fun setFirstRange(id: Int) {
        // Starts the load without waiting, so the call returns before the list changes; id is
        // passed straight through as the range.
        viewModelScope.async(Dispatchers.Default) {
            repository.loadCommenters(id)
        }
    }

    fun setSecondRange(id: Int) {
        viewModelScope.async(Dispatchers.Default) {
            repository.loadCommentersSorted(id)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
