/*
 * Gathers several stores into one view model and re-exposes their LiveData as public fields. Most
 * stores are built with the application and one shared CompositeDisposable. refreshStats starts
 * one IO job per store for the given id and waits for all of them inside viewModelScope. onCleared
 * then clears the shared disposables.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Five stores receive this at construction, and premiumStore receives it on each refresh, so
     * the single clear in onCleared disposes whatever they add to it.
     */
    private val disposables = CompositeDisposable()

    private val statsStore =
        FollowStatsViewModel2(ApiProvider.repository(), disposables)
    private val accountStore = CurrentUserViewModel(application, null)
    private val followerStore = LikerRepository(application, disposables)
    private val mediaStore = CommentsViewModel(application, disposables)
    private val engagementStore = UserTagViewModel2(application, disposables)
    private val premiumStore = FollowerRepository(application)
    private val likeStore = LikedViewModel(application, disposables)

    /**
     * These fields are read once, when the view model is built, so each keeps the object its store
     * getter returned at that moment.
     */
    val followersCount = followerStore.timeRangeData
    val followingCount = mediaStore.sortOption
    val postsCount = engagementStore.getCountLiveData()
    val user = accountStore.getCurrentUser()
    val premiumActive = premiumStore.getIsExisting()
    val likesCount = likeStore.getResult()
    val commentsCount = statsStore.getFollowersCount()
    val viewsCount = statsStore.getFollowingCount()
    val statsSummary = statsStore.getStatus()

    // Refreshes every store in parallel without blocking the caller
    fun refreshStats(id: Long) {
        // Returns at once; the six IO jobs run in viewModelScope and are awaited there.
        viewModelScope.launch {
            // Each job is started on viewModelScope, not as a child of the enclosing launch, so
            // clearing the view model is what cancels them.
            val range = viewModelScope.async(Dispatchers.IO) {
                followerStore.updateTimeRange(id)
            }

            val count = viewModelScope.async(Dispatchers.IO) { mediaStore.loadCommenterCount(id) }

            val post = viewModelScope.async(Dispatchers.IO) {
                engagementStore.refreshCount(id)
            }

            val stats = viewModelScope.async(Dispatchers.IO) {
                statsStore.loadFollowStats(id)
            }

            val existing = viewModelScope.async(Dispatchers.IO) {
                premiumStore.checkExists(id, disposables)
            }

            val updateLike = viewModelScope.async(Dispatchers.IO) {
                likeStore.updateLike(id)
            }

            // Since the six jobs run concurrently, the wait lasts as long as the slowest one, and
            // a failure in any job is rethrown here.
            awaitAll(range, count, post, stats, existing, updateLike)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
