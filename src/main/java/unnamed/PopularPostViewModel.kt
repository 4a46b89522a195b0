/*
 * Collects the counts and lists that a statistics screen needs from many view models and
 * repositories, and shows each one as a LiveData field. The sources are built in the constructor,
 * and each field keeps the LiveData instance its getter returned at that moment. init starts one
 * refresh of the stats time range and one of the likers. It also turns BuySuccessEvent on the
 * RxBus into "buy_success" on buyMessage. All of these subscriptions share one
 * CompositeDisposable, which onCleared clears.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmetec.followers.model.Liker
import io.reactivex.disposables.CompositeDisposable

class PopularPostViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    private val _currentUserViewModel = CurrentUserViewModel(application, null)
    private val _userStatsViewModel = UserStatsViewModel(application)
    private val _storyViewModel = StoryViewModel2(application)
    private val _userViewModel = GainFollowerViewModel(application)
    private val _viewViewModel = LostFollowerViewModel2(application)
    private val _relManagerViewModel = UserBlockMeViewModel(application)
    private val _youViewModel = YouUnFollowedViewModel(application)
    /**
     * The shared disposables is passed in, so whatever LikerRepository adds to it is cleared in
     * onCleared along with the bus subscription.
     */
    private val _likerViewModel = LikerRepository(application, disposables)
    private val _followingViewModel = FollowingRepository(application)
    private val _followerPendingViewModel = FollowerPendingViewModel(application)
    private val _newInteractRepository = NewInteractRepository(application)

    val followersCount: LiveData<Int> = _currentUserViewModel.getFollowersCount()
    val followingCount: LiveData<Int> = _currentUserViewModel.getFollowingCount()
    val mutualCount: LiveData<Int> = _currentUserViewModel.getMutualCount()
    val unfollowersCount: LiveData<Int> = _currentUserViewModel.getUnfollowersCount()
    val lostFollowersCount: LiveData<Int> = _currentUserViewModel.getLostFollowersCount()
    val unFollowedCount: LiveData<Int> = _youViewModel.getUnFollowedCount()

    /**
     * stringLists and likers are nested LiveData, so an observer must observe the outer value and
     * then the inner LiveData it emits.
     */
    val stringLists: LiveData<LiveData<List<String>>> = _userStatsViewModel.getStringLists()
    val likers: LiveData<LiveData<List<Liker>>> = _likerViewModel.likers
    val storyIds: LiveData<List<String>> = _storyViewModel.storyIds
    /**
     * followingCount2 takes its value from getMutualCount, and mutualCount2 from
     * getFollowingCount, of the same repository.
     */
    val followingCount2: LiveData<Int> = _followingViewModel.getMutualCount()
    val pendingCount: LiveData<Int> = _followerPendingViewModel.getPendingCount()
    val mutualCount2: LiveData<Int> = _followingViewModel.getFollowingCount()
    val followerCount: LiveData<Int> = _userStatsViewModel.followerTotal
    /**
     * followingCount3 takes its value from the story view model's storyCount, not from a following
     * count.
     */
    val followingCount3: LiveData<Int> = _storyViewModel.storyCount
    val likeCount: LiveData<Int> = _userStatsViewModel.likeTotal
    val commentCount: LiveData<Int> = _userStatsViewModel.commentTotal
    val viewCount: LiveData<Int> = _userStatsViewModel.viewTotal
    val newDataCount1: LiveData<Int> = _userViewModel.getGainCount()
    val lostFollowerCount: LiveData<Int> = _viewViewModel.getLostFollowerCount()
    val blockCount: LiveData<Int> = _relManagerViewModel.getBlockCount()

    val newCount: LiveData<Int> = _newInteractRepository.getNewCount()

    private val _buyMessage = MutableLiveData<String>()
    val buyMessage: LiveData<String> by lazy {
        _buyMessage
    }

    /**
     * This block runs after the property initializers above it. Every source and disposables
     * already exist when the refreshes and the subscription start.
     */
    init {
        refreshStats()
        refreshLikers()
        disposables.add(RxBus.getBus().subscribe {
            if (it is BuySuccessEvent) {
                _buyMessage.postValue("buy_success")
            }
        })
    }

    /**
     * refreshStats and refreshLikers are public, so the UI can start a fresh load after the first
     * one made in init.
     */
    fun refreshStats() {
        _userStatsViewModel.refreshTimeRange()
    }

    fun refreshLikers() {
        _likerViewModel.refreshLikers()
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
