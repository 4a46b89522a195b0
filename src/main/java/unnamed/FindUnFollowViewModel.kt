/*
 * Runs one follower check as a chain over the companion state. loadFollowers resets that state and
 * starts followerLoader's report, whose status arrives on cacheLiveData. findUnfollowers then
 * diffs followers against the cached rows, stores both differences and calls checkUser. Each lost
 * follower goes to userLoader in turn, and the caller answers with skipCurrentUser or
 * onUserBlocked, which move currentIndex on and probe the next. This repeats until end_sync_data
 * is posted on statusLiveData. Starting another run midway resets the lists and index that the
 * running chain still reads.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.FollowerCache
import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.LostFollower
import com.talmetec.followers.model.UserBlockMe
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The background follower check: reloads the followers, compares them with follower_cache the way
 * a sync does, then probes every lost follower, a 404 meaning the user blocked the account.
 */
class FindUnFollowViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared like SyncViewModel.Helpers; the counts are those of the last run, read by the job for
     * its notification.
     */
    companion object {
        var followerCount = 0
        var unfollowerCount = 0
        var processedCount = 0
        var currentIndex = 0
        val followers = ArrayList<Follower>()
        val lostFollowers = ArrayList<LostFollower>()
    }

    private val disposables = CompositeDisposable()
    /**
     * Both loaders add their subscriptions to disposables, so onCleared stops them together.
     */
    private val followerLoader = ReportRequestViewModel(ApiClient.secondaryService(), disposables)
    private val userLoader = UserDetailViewModel(ApiClient.primaryService(), disposables)
    private val followerCacheRepository = FollowerCacheRepository(application)
    private val gainFollowerRepository = GainFollowerRepository(application)
    private val lostFollowerRepository = LostFollowerRepository(application)
    private val userBlockMeRepository = UserBlockMeViewModel(application)
    private val dailyReportFollowRepository = DailyReportFollowRepository(application)
    private val status = MutableLiveData<String>()

    val cacheLiveData: LiveData<NetworkState> by lazy { followerLoader.getStatus() }
    val statusLiveData: LiveData<String> by lazy { status }
    val progressLiveData: LiveData<String> by lazy { userLoader.getUserError() }

    fun loadFollowers(id: Long) {
        // The companion fields keep the previous run's values, so all of them are reset first. The
        // counts stay 0 until findUnfollowers sets them.
        followers.clear()
        lostFollowers.clear()
        currentIndex = 0
        followerCount = 0
        unfollowerCount = 0
        processedCount = 0
        followerLoader.report(id.toString())
    }

    /**
     * Gained followers go to new_follower and leave un_follower, lost ones the reverse; the cache
     * then holds the followers just loaded, so the next comparison starts from them.
     */
    fun findUnfollowers() {
        viewModelScope.launch(Dispatchers.IO) {
            val cachedFollowers = followerCacheRepository.getAll()
            val gainedFollowers = ArrayList<GainFollower>()
            // Each none scan walks the whole other list, so the diff costs followers times cached
            // rows. For example, cache {1,2,3} and followers {2,3,4} give gained [4] and lost [1].
            for (f in followers) {
                if (cachedFollowers.none { it.id == f.id }) {
                    // A follower who is back is first removed through lostFollowerRepository, then
                    // recorded as gained.
                    lostFollowerRepository.deleteById(f.id!!)
                    gainedFollowers.add(GainFollower(f.id, f.username, f.fullName, f.profilePicUrl, f.followedByViewer,
                            f.requestedByViewer, false, true))
                }
            }
            for (cacheF in cachedFollowers) {
                if (followers.none { it.id == cacheF.id }) {
                    gainFollowerRepository.deleteById(cacheF.id!!)
                    // Lost followers go into the companion list rather than a local one, because
                    // checkUser and the two answer methods walk it by currentIndex.
                    lostFollowers.add(LostFollower(cacheF.id, cacheF.username, cacheF.fullName, cacheF.profilePicUrl,
                            cacheF.followedByViewer, cacheF.requestedByViewer, false, true))
                }
            }
            gainFollowerRepository.insertAll(gainedFollowers)
            dailyReportFollowRepository.recordUnfollowCount(gainedFollowers.size)
            lostFollowerRepository.insertAll(lostFollowers)
            dailyReportFollowRepository.recordBlockCount(lostFollowers.size)
            followerCount = gainedFollowers.size
            unfollowerCount = lostFollowers.size
            // The cache is replaced only after both differences are stored. If anything throws
            // before this point, the old cache stays for the next comparison.
            followerCacheRepository.clearAll()
            followerCacheRepository.insertAll(followers.map {
                FollowerCache(it.id, it.username, it.fullName, it.profilePicUrl, it.followedByViewer, it.requestedByViewer)
            })
            checkUser()
        }
    }

    /**
     * Probes the lost follower at currentIndex; past the end the run is over.
     */
    private fun checkUser() {
        // When lostFollowers is empty, this posts end_sync_data at once and makes no probe.
        if (currentIndex < lostFollowers.size) {
            userLoader.loadUser(lostFollowers[currentIndex].id!!)
        } else {
            // Clearing the list here leaves unfollowerCount as it is, because that count was taken
            // from the list before the probes.
            lostFollowers.clear()
            currentIndex = 0
            status.postValue("end_sync_data")
        }
    }

    /**
     * The user answered, so a block stored for them earlier is removed.
     */
    fun skipCurrentUser() {
        viewModelScope.launch(Dispatchers.IO) {
            // Call this only while a probe is outstanding, since it reads lostFollowers at
            // currentIndex. The index moves on before the next probe.
            userBlockMeRepository.deleteBlockMe(lostFollowers[currentIndex].id!!)
            currentIndex++
            checkUser()
        }
    }

    fun onUserBlocked() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = lostFollowers[currentIndex]
            // A null username, full name or picture URL throws at the !! here, and the chain stops
            // before currentIndex moves.
            userBlockMeRepository.insertBlockMe(UserBlockMe(user.id.toString(), user.username!!, user.fullName!!,
                    user.profilePicUrl!!, true))
            dailyReportFollowRepository.recordViewCount(1)
            // processedCount counts only blocked users; skipped ones leave it unchanged.
            processedCount++
            currentIndex++
            checkUser()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
