/*
 * Backs a statistics screen by exposing paged media lists and counts from a UserStatsViewModel
 * repository, and by starting repository loads for a chosen group and a stored time range.
 * refreshTimeRange reads the time range from Hawk, dispatches by group index to a loadGroup method
 * on the IO dispatcher, and loads story counts alongside. An RxBus purchase event becomes the
 * buyState value, and onCleared ends that subscription.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.VideoAndTime
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class StatsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every load call and every exposed stream below goes through this one instance.
     */
    private val repository = UserStatsViewModel(application)
    private val disposables = CompositeDisposable()
    /**
     * Kept private and mutable so only the bus subscriber writes it; buyState hands out the same
     * object typed as read-only LiveData.
     */
    private val buyResult = MutableLiveData<String>()
    val buyState: LiveData<String> by lazy { buyResult }

    init {
        // postValue works from any thread, so the subscriber need not run on the main thread.
        disposables.add(
            RxBus.getBus().subscribe { event ->
                if (event is BuySuccessEvent) buyResult.postValue("buy_success")
            }
        )
    }

    // Exposed pages + counts
    val mediaPagesA:  LiveData<LiveData<PagedList<Media>>>          by lazy { repository.getArchivePages() }
    /**
     * Each stream is fetched from the repository only on first access, so reading one does not
     * fetch the others.
     */
    val mediaPagesB:  LiveData<LiveData<PagedList<Media>>>          by lazy { repository.getMediaPages() }
    val videoPages:   LiveData<LiveData<PagedList<VideoAndTime>>>   by lazy { repository.getVideoTimePages() }
    val countA:       LiveData<LiveData<Int>>                       by lazy { repository.getThirdCounts() }
    val countB:       LiveData<LiveData<Int>>                       by lazy { repository.getFirstCounts() }
    val countC:       LiveData<LiveData<Int>>                       by lazy { repository.getSecondCounts() }

    fun refreshTimeRange(group: Int) {
        // Blocks the calling thread until both async jobs complete.
        runBlocking {
            // Falls back to 5 when nothing is stored under this key.
            val timeRange = Hawk.get<Int>("position_time_range", 5)
            // For groups 0 to 7 the loadGroup methods start coroutines in viewModelScope that are
            // not children of this job, so job completes once they are launched rather than
            // finished. Group 8 runs loadArchivePages inside job, so that load is awaited. Any
            // other value matches no branch and loads nothing here.
            val job = viewModelScope.async(Dispatchers.IO) {
                when (group) {
                    0 -> loadGroupOne(timeRange)
                    1 -> loadGroupTwo(timeRange)
                    2 -> loadGroupThree(timeRange)
                    3 -> loadGroupFour(timeRange)
                    4 -> loadGroupFive(timeRange)
                    5 -> loadGroupSix(timeRange)
                    6 -> loadGroupSeven(timeRange)
                    7 -> loadGroupEight(timeRange)
                    8 -> repository.loadArchivePages(timeRange)
                }
            }
            // Story counts are loaded for every group value, including 8 and unmatched ones.
            val job2 = viewModelScope.async(Dispatchers.IO) { repository.loadStoryCounts(timeRange) }
            awaitAll(job, job2)
        }
    }

    /**
     * The first six groups follow this pattern: a group-specific page load, first counts and image
     * counts, each in its own IO coroutine, plus story counts through loadSharedData.
     */
    fun loadGroupOne(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadStoryPages(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadFirstCounts(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadImageCounts(timeRange) }
        loadSharedData(timeRange)
    }

    fun loadGroupTwo(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadIgtvPages(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadFirstCounts(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadImageCounts(timeRange) }
        loadSharedData(timeRange)
    }

    fun loadGroupThree(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadReelPages(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadFirstCounts(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadImageCounts(timeRange) }
        loadSharedData(timeRange)
    }

    fun loadGroupFour(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadTagPages(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadFirstCounts(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadImageCounts(timeRange) }
        loadSharedData(timeRange)
    }

    fun loadGroupFive(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadHighlightPages(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadFirstCounts(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadImageCounts(timeRange) }
        loadSharedData(timeRange)
    }

    fun loadGroupSix(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadPostPages(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadFirstCounts(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadImageCounts(timeRange) }
        loadSharedData(timeRange)
    }

    fun loadGroupSeven(timeRange: Int) {
        // Unlike the first six groups, the video groups load like and comment counts and do not
        // call loadSharedData.
        viewModelScope.launch(Dispatchers.IO) { repository.loadVideoTimePages(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadLikeCounts(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadCommentCounts(timeRange) }
    }

    fun loadGroupEight(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadVideoTimeRanges(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadLikeCounts(timeRange) }
        viewModelScope.launch(Dispatchers.IO) { repository.loadCommentCounts(timeRange) }
    }

    fun loadGroupNine(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadArchivePages(timeRange) }
        loadSharedData(timeRange)
    }

    /**
     * Used by several groups so the story count load is written once.
     */
    private fun loadSharedData(timeRange: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.loadStoryCounts(timeRange) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the bus subscription so no buy event is posted after the ViewModel is cleared.
        disposables.clear()
    }
}
