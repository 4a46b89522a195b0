/*
 * Gathers four username lists and nine counts as LiveData from five stores and exposes each one
 * through a getter. Each source is fetched once, when the view model is built. The getters return
 * those same objects, so observers receive whatever the stores emit later, without any new fetch.
 */
package unnamed

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class StatsViewModel2(application: Application) : AndroidViewModel(application) {

    /**
     * followerStore backs three of the four lists and six of the nine counts. pendingStore backs
     * one list and one count, and each remaining store backs a single count.
     */
    private val followerStore: FollowingRepository = FollowingRepository(application)
    private val followingStore: GainFollowerViewModel = GainFollowerViewModel(application)
    private val counterStore: LostFollowerViewModel2 = LostFollowerViewModel2(application)
    private val pendingStore: YouUnFollowedRepository = YouUnFollowedRepository(application)
    private val pendingFollowerStore: FollowerPendingViewModel = FollowerPendingViewModel(application)

    private val followersList: LiveData<List<String>> = followerStore.getAllUsernames()
    private val followingList: LiveData<List<String>> = followerStore.getPendingUsernames()
    private val pendingList: LiveData<List<String>> = followerStore.getUnfollowedUsernames()
    private val statsList: LiveData<List<String>> = pendingStore.getUnfollowedUsernames()

    private val followersCount: LiveData<Int> = pendingStore.getUnfollowedCount()
    private val followingCount: LiveData<Int> = followerStore.getFollowerCount()
    private val pendingCount: LiveData<Int> = followerStore.getRecentCount()
    private val unfollowCount: LiveData<Int> = followerStore.getNonFollowersCount()

    private val totalCount: LiveData<Int> = followingStore.getGainCount()
    private val counterValue: LiveData<Int> = counterStore.getLostFollowerCount()

    private val gainCount: LiveData<Int> = followerStore.getMutualCount()
    private val lostCount: LiveData<Int> = followerStore.getFollowingCount()
    private val pendingCount2: LiveData<Int> = pendingFollowerStore.getPendingCount()

    /**
     * Getter names do not follow the field names: followingsLiveData returns followersList, and
     * followersLiveData returns followingList.
     */
    val followingsLiveData get() = followersList

    val followersLiveData get() = followingList

    val pendingLiveData get() = pendingList

    val statsLiveData get() = statsList

    /**
     * The numbered getters follow field order. countLiveData is pendingStore's unfollowed count,
     * countLiveData5 the gain count, countLiveData6 the lost-follower count, and countLiveData9
     * the pending count.
     */
    val countLiveData get() = followersCount

    val countLiveData2 get() = followingCount

    val countLiveData3 get() = pendingCount

    val countLiveData4 get() = unfollowCount

    val countLiveData5 get() = totalCount

    val countLiveData6 get() = counterValue

    val countLiveData7 get() = gainCount

    val countLiveData8 get() = lostCount

    val countLiveData9 get() = pendingCount2

}
