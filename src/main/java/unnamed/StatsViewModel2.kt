package unnamed

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

/**
 * Exposes stats LiveData that are built once at construction and shared by every observer.
 */
class StatsViewModel2(application: Application) : AndroidViewModel(application) {

    private val followerStore: FollowingRepository = FollowingRepository(application)
    private val followingStore: GainFollowerViewModel = GainFollowerViewModel(application)
    private val counterStore: LostFollowerViewModel2 = LostFollowerViewModel2(application)
    private val pendingStore: YouUnFollowedRepository = YouUnFollowedRepository(application)
    private val pendingFollowerStore: FollowerPendingViewModel = FollowerPendingViewModel(application)

    /**
     * followerStore supplies the followers list here, yet getFollowingsLiveData returns it, so the
     * getter name and the source differ.
     */
    private val followersList: LiveData<List<String>> = followerStore.getFollowersList()
    /**
     * Likewise, getFollowersLiveData returns this followings source.
     */
    private val followingList: LiveData<List<String>> = followerStore.getFollowingList()
    private val pendingList: LiveData<List<String>> = followerStore.getPendingList()
    private val statsList: LiveData<List<String>> = pendingStore.getStatsList()

    /**
     * This follower count comes from pendingStore, not followerStore.
     */
    private val followersCount: LiveData<Int> = pendingStore.getFollowersCount()
    private val followingCount: LiveData<Int> = followerStore.getFollowingCount()
    private val pendingCount: LiveData<Int> = followerStore.getPendingCount()
    private val unfollowCount: LiveData<Int> = followerStore.getUnfollowCount()

    /**
     * Despite its name, followingStore is a GainFollowerViewModel.
     */
    private val totalCount: LiveData<Int> = followingStore.getTotalCount()
    private val counterValue: LiveData<Int> = counterStore.getCounterValue()

    private val gainCount: LiveData<Int> = followerStore.getGainCount()
    private val lostCount: LiveData<Int> = followerStore.getLostCount()
    /**
     * Distinct from pendingCount: this one comes from pendingFollowerStore.
     */
    private val pendingCount2: LiveData<Int> = pendingFollowerStore.getPendingCount()

    fun getFollowingsLiveData() = followersList

    fun getFollowersLiveData() = followingList

    fun getPendingLiveData() = pendingList

    fun getStatsLiveData() = statsList

    fun getCountLiveData() = followersCount

    fun getCountLiveData2() = followingCount

    fun getCountLiveData3() = pendingCount

    fun getCountLiveData4() = unfollowCount

    fun getCountLiveData5() = totalCount

    fun getCountLiveData6() = counterValue

    fun getCountLiveData7() = gainCount

    fun getCountLiveData8() = lostCount

    fun getCountLiveData9() = pendingCount2

}
