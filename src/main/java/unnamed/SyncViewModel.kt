/*
 * Coordinates one full account sync: it fetches fresh follower, following, media, video, story and
 * liker data into shared in-memory lists, then writes them to the Room databases. Control passes
 * through a fixed chain: startSync launches the fetches, and loadStats snapshots old totals, then
 * persistLists writes the stats and runFullSync replaces the media tables. Next, fetchAll hands
 * off to FollowerSyncRunner, and saveFollowData rewrites the follower tables and posts
 * "end_sync_data". After a non-first sync, lost followers are walked one at a time: the UI must
 * answer each one with goNext or confirmUnfollow, and each answer advances the shared currentIndex
 * to the next user.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Commenter
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.FollowerCache
import com.talmetec.followers.model.FollowerPending
import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.Following
import com.talmetec.followers.model.HashTag
import com.talmetec.followers.model.Image
import com.talmetec.followers.model.Liked
import com.talmetec.followers.model.Liker
import com.talmetec.followers.model.LostFollower
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.Story24h
import com.talmetec.followers.model.User
import com.talmetec.followers.model.UserBlockMe
import com.talmetec.followers.model.UserTag
import com.talmetec.followers.model.Video
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * When isFirstRun is true, the previous-count snapshot, the stats update and the lost-follower
 * walk are all skipped, and the same flag is passed on to fetchAll as shouldUpdate.
 */
class SyncViewModel(private val userId: String, private val isFirstRun: Boolean, application: Application) : AndroidViewModel(application) {

    /**
     * Set by checkBacklistUser for the lost follower under review, and read by goNext and
     * confirmUnfollow; calling either of those before any user was loaded throws, because the
     * property is lateinit.
     */
    private lateinit var userBlockMe: UserBlockMe

    // Totals stored before the current sync, compared with the fresh ones in persistLists()
    private var previousMediaCount = 0
    private var previousLikeCount = 0
    private var previousCommentCount = 0
    private var previousVideoViewCount = 0
    private var previousStoryCount = 0
    private var previousStoryViewCount = 0

    /**
     * Every request view model below registers its work here, so one clear() cancels all pending
     * requests; clear() rather than dispose() keeps the container usable for the next sync.
     */
    private val disposables = CompositeDisposable()
    private val followerDetailViewModel = BlockRequestViewModel(ApiClient.secondaryService(), disposables)
    private val userDetailViewModel = RestrictRequestViewModel(ApiClient.secondaryService(), disposables)
    /**
     * This is the only request view model built on a session-backed service; the session is read
     * once, when the view model is constructed.
     */
    private val mediaDataViewModel = UnrestrictRequestViewModel(
        ApiClient.sessionService(SessionProvider.getSession(application)), disposables)
    private val videoDataViewModel = UnmuteRequestViewModel(ApiClient.primaryService(), disposables)
    private val storyDataViewModel = LogoutRequestViewModel(ApiClient.primaryService(), disposables)
    private val likerDataViewModel = FollowRequestViewModel(ApiClient.primaryService(), disposables)
    private val appRepository = DailyReportMediaRepository(application)
    private val userRepository = UserRepository(application, appRepository)
    private val followingRepository = FollowingRepository(application)
    private val followerRepository = FollowerRepository(application)
    private val mediaRepository = MediaRepository(application)
    private val storyRepository = StoryRepository(application)
    private val videoRepository = VideoRepository(application)
    private val imageRepository = ImageRepository(application)
    private val likerRepository = LikerRepository(application)
    private val commenterRepository = CommenterRepository(application)
    private val userTagRepository = UserTagRepository(application)
    private val hasTagRepository = HashTagRepository(application)
    private val followerPendingRepository = FollowerPendingRepository(application)
    private val likedRepository = LikedRepository(application)
    internal val followerCacheRepository = FollowerCacheRepository(application)
    internal val pendingFollowerRepository = GainFollowerRepository(application)
    private val lostFollowerRepository = UserDetailViewModel(ApiClient.primaryService(), disposables)
    private val currentUserRepository = UserBlockMeViewModel(application)
    internal val blockRepository = LostFollowerRepository(application)
    internal val unBlockRepository = DailyReportFollowRepository(application)
    /**
     * Carries "begin_sync_data" and "end_sync_data" to the UI through status.
     */
    private val refreshTrigger = SingleLiveEvent<String>()
    /**
     * Filled in startSync from the stored following list before any fetch starts, so it still
     * holds the previous sync's followings while new data arrives.
     */
    internal val followingCache = ArrayList<Following>()
    private val newInteractRepository = NewInteractRepository(application)

    /**
     * The join makes recordPostCount(0) finish before fillMissingDays starts; without it the two
     * database writes could interleave.
     */
    init {
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                appRepository.recordPostCount(0)
            }.join()
            launch(Dispatchers.IO) {
                appRepository.fillMissingDays()
            }
        }
    }

    /**
     * Each LiveData is created on first access and just exposes another object's stream; this
     * class never posts to them, except the two backed by refreshTrigger and logoutStatus.
     */
    val statusList: LiveData<String> by lazy { lostFollowerRepository.getUserError() }
    val status: LiveData<String> by lazy { refreshTrigger }
    val currentUserInstance: LiveData<User> by lazy { userRepository.getUser() }
    private val logoutStatus = MutableLiveData<String>()
    val messageList: LiveData<String> by lazy { logoutStatus }
    val followerList: LiveData<NetworkState> by lazy { storyDataViewModel.getNetworkState() }
    val followingList: LiveData<NetworkState> by lazy { followerDetailViewModel.getNetworkState() }
    val mediaList: LiveData<NetworkState> by lazy { userDetailViewModel.getNetworkState() }
    val videoList: LiveData<NetworkState> by lazy { mediaDataViewModel.getNetworkState() }
    val storyList: LiveData<NetworkState> by lazy { videoDataViewModel.getNetworkState() }
    val likerList: LiveData<NetworkState> by lazy { likerDataViewModel.getNetworkState() }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Clearing the disposables here cancels any requests still in flight once the view model is
     * discarded.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * These values live on the class, not the instance, so they are shared by every SyncViewModel
     * and outlive any one of them. clearLists resets most of them, but lostFollowers and
     * currentIndex are reset only when the lost-follower walk ends.
     */
    companion object Helpers {
        var isSyncing: Boolean = false
        var pageCount = 0
        var loadedCount = 0
        var currentIndex = 0
        val followings = ArrayList<Following>()
        val followers = ArrayList<Follower>()
        val medias = ArrayList<Media>()
        val videos = ArrayList<Video>()
        val likers = ArrayList<Liker>()
        val commenters = ArrayList<Commenter>()
        val userTags = ArrayList<UserTag>()
        val hashTags = ArrayList<HashTag>()
        val images = ArrayList<Image>()
        val followerPendings = ArrayList<FollowerPending>()
        val stories24h = ArrayList<Story24h>()
        val likedItems = ArrayList<Liked>()
        val lostFollowers = ArrayList<LostFollower>()
    }

    /**
     * Three ordered phases: reset the old state, then load the stored followings, then start the
     * fetches; the joins keep the fetches from running into lists that are still being cleared.
     */
    fun startSync() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                refreshTrigger.postValue("begin_sync_data")
                followingCache.clear()
                clearLists()
                clearDisposables()
            }.join()
            launch(Dispatchers.IO) {
                followingCache.addAll(followingRepository.getFollowingList())
            }.join()
            // The six fetches run at once and are not joined, so startSync returns before any data
            // has arrived.
            launch(Dispatchers.IO) { followerDetailViewModel.fetch(userId) }
            launch(Dispatchers.IO) { userDetailViewModel.fetch(userId) }
            launch(Dispatchers.IO) { storyDataViewModel.fetch() }
            launch(Dispatchers.IO) { mediaDataViewModel.fetch(userId) }
            launch(Dispatchers.IO) { videoDataViewModel.fetch(userId) }
            launch(Dispatchers.IO) { likerDataViewModel.fetch() }
        }
    }

    /**
     * The old stored totals must be read before persistLists runs, because runFullSync later
     * clears the same tables.
     */
    fun loadStats() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                newInteractRepository.clearAll()
                if (!isFirstRun) {
                    previousMediaCount = mediaRepository.getPhotoCount()
                    previousLikeCount = mediaRepository.getVideoCount()
                    previousCommentCount = mediaRepository.getCarouselCount()
                    previousVideoViewCount = mediaRepository.getTotalCount()
                    previousStoryCount = storyRepository.getStoryCount()
                    previousStoryViewCount = storyRepository.getExpiredStoryCount()
                }
            }.join()
            persistLists()
        }
    }

    /**
     * Runs after the snapshot in loadStats and before runFullSync, so the stats compare fresh
     * in-memory totals with the values that were saved earlier.
     */
    private fun persistLists() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                userRepository.resetStats()
            }.join()
            launch(Dispatchers.IO) {
                if (!isFirstRun) {
                    // For example, two videos with 30 and 12 views give a videosViewCountTotal of
                    // 42.
                    var videosViewCountTotal = 0
                    for (i in videos) {
                        videosViewCountTotal += i.videoViewCount
                    }
                    var story24ViewCountTotal = 0
                    for (i in stories24h) {
                        story24ViewCountTotal += i.totalViewCount.toInt()
                    }
                    var mediaLikeCountTotal = 0
                    var mediaCommentCountTotal = 0
                    // A null count adds 0, so media with likes 10 and null give a like total of
                    // 10.
                    for (i in medias) {
                        mediaCommentCountTotal += i.countComment ?: 0
                        mediaLikeCountTotal += i.countLike ?: 0
                    }
                    // each current total is followed by the value stored before this sync
                    userRepository.updateStats(medias.size, previousMediaCount, mediaLikeCountTotal,
                        previousLikeCount, mediaCommentCountTotal, previousCommentCount, videosViewCountTotal,
                        previousVideoViewCount, stories24h.size, previousStoryCount, story24ViewCountTotal,
                        previousStoryViewCount)
                }
            }.join()
            runFullSync()
        }
    }

    /**
     * Every table is emptied first and only then refilled from the shared lists; fetchAll starts
     * only after all the inserts finish.
     */
    private fun runFullSync() {
        viewModelScope.launch(Dispatchers.IO) {
            // The join on this parent waits for all its child launches, so no insert can start
            // before every clear has finished.
            launch(Dispatchers.IO) {
                launch(Dispatchers.IO) { mediaRepository.clearAll() }
                launch(Dispatchers.IO) { videoRepository.clearAll() }
                launch(Dispatchers.IO) { imageRepository.clearAll() }
                launch(Dispatchers.IO) { likerRepository.clearAll() }
                launch(Dispatchers.IO) { commenterRepository.clearCommenters() }
                launch(Dispatchers.IO) { userTagRepository.clearAll() }
                launch(Dispatchers.IO) { hasTagRepository.clearAll() }
                launch(Dispatchers.IO) { storyRepository.clearAll() }
                launch(Dispatchers.IO) { likedRepository.clearAll() }
                launch(Dispatchers.IO) { followerPendingRepository.clearAll() }
                launch(Dispatchers.IO) { pendingFollowerRepository.clearAll() }
                launch(Dispatchers.IO) { blockRepository.clearAll() }
                launch(Dispatchers.IO) {
                    DynamicsRoomDB.getCurrentDatabase(getApplication<Application>()).getUserBlockMeDao().clearAll()
                }
                launch(Dispatchers.IO) {
                    DynamicsRoomDB.getCurrentDatabase(getApplication<Application>()).getYouUnFollowedDao().deleteAll()
                }
            }.join()
            launch(Dispatchers.IO) {
                launch(Dispatchers.IO) { mediaRepository.insertAll(medias) }
                launch(Dispatchers.IO) { videoRepository.insertAll(videos) }
                launch(Dispatchers.IO) { imageRepository.insertAll(images) }
                launch(Dispatchers.IO) { likerRepository.insertAll(likers) }
                launch(Dispatchers.IO) { commenterRepository.saveCommenters(commenters) }
                launch(Dispatchers.IO) { userTagRepository.insertAll(userTags) }
                launch(Dispatchers.IO) { hasTagRepository.insertAll(hashTags) }
                launch(Dispatchers.IO) { followerPendingRepository.insertAll(followerPendings) }
                launch(Dispatchers.IO) { storyRepository.insertAll(stories24h) }
                launch(Dispatchers.IO) { likedRepository.insertAll(likedItems) }
            }.join()
            fetchAll(isFirstRun)
        }
    }

    /**
     * Fresh result lists are created on each call and handed to the runner together with this
     * coroutine's scope.
     */
    private fun fetchAll(shouldUpdate: Boolean) {
        val gainedFollowers = ArrayList<GainFollower>()
        val unFollowers = ArrayList<LostFollower>()
        viewModelScope.launch(Dispatchers.IO) {
            FollowerSyncRunner(this@SyncViewModel, shouldUpdate, gainedFollowers, unFollowers).run(this)
        }
    }

    /**
     * Steps run in order: rebuild the follower cache, clear the follower tables, refill them, then
     * signal the end of the sync.
     */
    internal fun saveFollowData() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                followerCacheRepository.clearAll()
            }.join()
            launch(Dispatchers.IO) {
                // The cache is built from followers before the list is reversed below, so it keeps
                // the order in which the data was fetched.
                val followerCaches = ArrayList<FollowerCache>()
                for (follower in followers) {
                    followerCaches.add(FollowerCache(follower.id, follower.username, follower.fullName,
                        follower.profilePicUrl, follower.followedByViewer, follower.requestedByViewer))
                }
                followerCacheRepository.insertAll(followerCaches)
            }.join()
            launch(Dispatchers.IO) {
                launch(Dispatchers.IO) { followerRepository.clearAll() }
                launch(Dispatchers.IO) { followingRepository.clearAll() }
            }.join()
            launch(Dispatchers.IO) {
                launch(Dispatchers.IO) {
                    // The reverse happens in place on the shared lists, so anything reading them
                    // afterwards sees the reversed order.
                    followings.reverse()
                    followingRepository.insertAll(followings)
                }
                launch(Dispatchers.IO) {
                    followers.reverse()
                    followerRepository.insertAll(followers)
                }
            }.join()
            // Both the flag and "end_sync_data" are set only after every insert has completed.
            SyncStatus.dataSynced = true
            refreshTrigger.postValue("end_sync_data")
            if (!isFirstRun) {
                checkLostFollowers()
            }
        }
    }

    /**
     * The walk resumes at the shared currentIndex; an empty list records a result of 0 instead.
     */
    private fun checkLostFollowers() {
        viewModelScope.launch(Dispatchers.IO) {
            if (lostFollowers.isNotEmpty()) {
                checkBacklistUser(currentIndex)
            } else {
                updateBlockResult(0)
            }
        }
    }

    private fun updateBlockResult(result: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            unBlockRepository.recordViewCount(result)
        }
    }

    /**
     * Ends the walk when the index passes the end of the list: it clears the list and resets the
     * index. Otherwise it prepares the user at that index and requests that user's data.
     */
    private fun checkBacklistUser(index: Int) {
        if (index >= lostFollowers.size) {
            lostFollowers.clear()
            currentIndex = 0
            return
        }
        val user = lostFollowers[index]
        // Each of id, username, fullName and profilePicUrl must be non-null here, or !! throws.
        val followerId = user.id!!
        val follower = user.username!!
        val fullName = user.fullName!!
        val profilePa = user.profilePicUrl!!
        // The record is built with true in its last field, but it is stored only if goNext is
        // called.
        userBlockMe = UserBlockMe(followerId.toString(), follower, fullName, profilePa, true)
        blockFollower(user.id!!)
    }

    /**
     * Called after currentIndex has been advanced; the next user is handled only if one remains.
     */
    private fun nextUser() {
        if (currentIndex < lostFollowers.size) {
            checkBacklistUser(currentIndex)
        } else {
            lostFollowers.clear()
            currentIndex = 0
        }
    }

    private fun blockFollower(followerId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            lostFollowerRepository.loadUser(followerId)
        }
    }

    /**
     * Accepts the current lost follower: it stores the record, records a result of 1, then moves
     * on to the next user.
     */
    fun goNext() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                currentUserRepository.insertBlockMe(userBlockMe)
            }.join()
            updateBlockResult(1)
            currentIndex++
            nextUser()
        }
    }

    /**
     * The two launches are independent, so fillMissingDays may run before or after
     * recordFollowCount.
     */
    fun updateUserInfo(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            unBlockRepository.recordFollowCount(index)
        }
        viewModelScope.launch(Dispatchers.IO) {
            unBlockRepository.fillMissingDays()
        }
    }

    /**
     * Rejects the current lost follower: it deletes any stored record for that id, then moves on
     * to the next user.
     */
    fun confirmUnfollow() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                currentUserRepository.deleteBlockMe(userBlockMe.id!!.toLong())
            }.join()
            currentIndex++
            nextUser()
        }
    }

    /**
     * lostFollowers and currentIndex are left untouched, so a lost-follower walk that is still
     * running keeps its place.
     */
    private fun clearLists() {
        followers.clear()
        followings.clear()
        medias.clear()
        videos.clear()
        likers.clear()
        commenters.clear()
        userTags.clear()
        hashTags.clear()
        images.clear()
        followerPendings.clear()
        stories24h.clear()
        likedItems.clear()
        pageCount = 0
        loadedCount = 0
    }

    /**
     * Removes the current user, switches to a user who remains, releases both databases, and then
     * reports the result to the UI.
     */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            logoutStatus.postValue("loading")
            launch(Dispatchers.IO) {
                // If no id is stored, 0L is used, which is also the value written below when no
                // users remain.
                val currentUserId: Long = Hawk.get("id_user_current", 0L)
                userRepository.deleteUser(currentUserId)
            }.join()
            launch(Dispatchers.IO) {
                // If any users remain, the first one becomes the current user; the loop writes
                // that same user on every pass.
                val users = userRepository.getAllUser()
                for (i in users.indices) {
                    Hawk.put("id_user_current", users[0].id)
                    Hawk.put("username_user_current", users[0].username!!)
                }
                if (users.isEmpty()) {
                    Hawk.put("id_user_current", 0L)
                    Hawk.put("username_user_current", "")
                }
                // Both databases are released after the Hawk keys are updated, so the next access
                // opens them for the new current user.
                UserDataRoomDB.releaseDatabase()
                DynamicsRoomDB.releaseDatabase()
            }.join()
            // The UI sees "loading" for at least one second before the two final values are
            // posted.
            delay(1000)
            logoutStatus.postValue("loaded")
            logoutStatus.postValue("logout_success")
        }
    }
}
