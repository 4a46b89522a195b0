/*
 * Backs a paged list of LikeAndComment items from a CommentsViewModel used as a repository, and
 * relays purchase success events from the RxBus as a string on keywordLiveData. The list is
 * reloaded by applyTimeRange, which waits for the load, or by the two range setters, which do not,
 * and it is filtered by setKeyword. One CompositeDisposable is shared with the repository and
 * cleared when the model is cleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.talmetec.followers.model.LikeAndComment
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

class LikeAndCommentViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    /**
     * Gets the same disposables container, so onCleared also disposes subscriptions the repository
     * stored in it.
     */
    private val keywordRepository = CommentsViewModel(application, disposables)
    private val purchaseResult = MutableLiveData<String>()

    val keywordLiveData: LiveData<String> by lazy {
        purchaseResult
    }

    /**
     * Nested LiveData: observers must follow the inner value to receive the pages.
     */
    val commentersLiveData: LiveData<LiveData<PagedList<LikeAndComment>>> by lazy {
        keywordRepository.likeAndCommentList
    }

    init {
        disposables.add(RxBus.getBus().subscribe {
            if (it is BuySuccessEvent) {
                // postValue is used because the bus may emit off the main thread, and only
                // BuySuccessEvent produces a value.
                purchaseResult.postValue("buy_success")
            }
        })
    }

    // Blocks the caller until the list has been reloaded with the stored time range.
    fun applyTimeRange(time: Int) {
        runBlocking {
            val deferred = viewModelScope.async(Dispatchers.Default) {
                val timeRange = Hawk.get("position_time_range", 5)
                // Values 0 and 2 both call loadLikeAndComments, 1 calls the sorted loader, and
                // anything else does nothing. For example, time 1 with nothing stored loads sorted
                // items for range 5.
                when (time) {
                    0 -> keywordRepository.loadLikeAndComments(timeRange)
                    1 -> keywordRepository.loadLikeAndCommentsSorted(timeRange)
                    2 -> keywordRepository.loadLikeAndComments(timeRange)
                }
            }
            awaitAll(deferred)
        }
    }

    fun setKeyword(input: String) {
        keywordRepository.query.value = input
    }

    fun setFirstRange(id: Int) {
        // The load runs without being awaited, so callers cannot tell when it finishes.
        viewModelScope.async(Dispatchers.Default) {
            keywordRepository.loadLikeAndComments(id)
        }
    }

    fun setSecondRange(id: Int) {
        viewModelScope.async(Dispatchers.Default) {
            keywordRepository.loadLikeAndCommentsSorted(id)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
