/*
 * Builds a short notice describing how four counters changed against stored counts. The counters
 * live in the companion, so every instance shares them. refresh zeroes them and starts two
 * requests whose status surfaces through accountStats and mediaStats. postChangeSummary reads the
 * stored counts on IO, formats each nonzero difference and posts the joined text to summary.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlin.math.abs

class InsightsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Process-wide values shared by every instance; refresh resets all four to zero.
     */
    companion object {
        var likeCount: Int = 0
        var commentCount: Int = 0
        var videoViewCount: Int = 0
        var storyViewCount: Long = 0
    }

    private val disposables = CompositeDisposable()

    private val statusData = MutableLiveData<String>()
    private val summaryLive by lazy {
        statusData
    }


    /**
     * Assigned in the init block below; the lazy status properties read them only on first access,
     * after construction.
     */
    private lateinit var accountRepository: UnfollowRequestViewModel
    private lateinit var mediaRepository: MuteRequestViewModel
    private val prefsRepository: MediaRepository
    private val settings: StoryRepository


    val summary: LiveData<String>
        get() = summaryLive

    private val accountStatsLive by lazy {
        accountRepository.getStatus()
    }

    val accountStats: LiveData<NetworkState>
        get() = accountStatsLive

    private val mediaStatsLive by lazy {
        mediaRepository.getStatus()
    }

    val mediaStats: LiveData<NetworkState>
        get() = mediaStatsLive

    /**
     * The counters are zeroed before either request is launched.
     */
    fun refresh(userId: Long) {
        likeCount = 0
        commentCount = 0
        videoViewCount = 0
        storyViewCount = 0
        viewModelScope.launch(IO) {
            accountRepository.unfollow(userId.toString())
        }

        viewModelScope.launch(IO) {
            mediaRepository.mute(userId.toString())
        }

    }

    init {
        accountRepository = UnfollowRequestViewModel(api = ApiProvider.provideDefaultApi(), disposables)
        mediaRepository = MuteRequestViewModel(
            api = ApiProvider.provideApi(
                Hawk.get(
                    "Cookie",
                    ""
                )
            ), disposables
        )

        prefsRepository = MediaRepository(application)
        settings = StoryRepository(application)
    }

    fun postChangeSummary(endContentNotify: String) {
        viewModelScope.launch(IO) {
            val videoCount = prefsRepository.getVideoCount()
            val carouselCount = prefsRepository.getCarouselCount()
            val totalCount = prefsRepository.getTotalCount()
            val expiredStoryCount = settings.getExpiredStoryCount()
            // Each counter is read once, so every comparison below uses the same snapshot.
            val currentLike = likeCount
            val currentComment = commentCount
            val currentVideoView = videoViewCount
            val currentStoryView = storyViewCount

            // Example: 5 likes against a stored 3 gives 2, which formats as "↑ 2 likes".
            val differLikeCount = currentLike - videoCount
            val differCommentCount = currentComment - carouselCount
            val differVideoViewCount = currentVideoView - totalCount
            val differStoryViewCount = currentStoryView - expiredStoryCount

            // When all four differences are zero, nothing is posted.
            if (!(differLikeCount == 0 && differCommentCount == 0 && differVideoViewCount == 0 && differStoryViewCount == 0.toLong())) {
                // A value of exactly 1 or -1 takes the singular noun; any other nonzero value
                // takes the plural, with abs removing the sign after the down arrow.
                val likeContent = if (differLikeCount > 0) {
                    if (differLikeCount > 1) "↑ $differLikeCount" + " likes" else "↑ $differLikeCount" + " like"
                } else if (differLikeCount < 0) {
                    if (differLikeCount == -1) "↓ ${abs(differLikeCount)}" + " like" else "↓ ${abs(differLikeCount)}" + " likes"
                } else {
                    ""
                }
                val commentContent = if (differCommentCount > 0) {
                    if (differCommentCount > 1) "↑ $differCommentCount" + " comments" else "↑ $differCommentCount" + " comment"
                } else if (differCommentCount < 0) {
                    if (differCommentCount == -1) "↓ ${abs(differCommentCount)}" + " comment" else "↓ ${abs(
                        differCommentCount
                    )}" + " comments"
                } else {
                    ""
                }
                val videoViewContent = if (differVideoViewCount > 0) {
                    if (differVideoViewCount > 1) "↑ $differVideoViewCount" + " video views" else "↑ $differVideoViewCount" + " video view"
                } else if (differVideoViewCount < 0) {
                    if (differVideoViewCount == -1) "↓ ${abs(differVideoViewCount)}" + " video view" else "↓ ${abs(
                        differVideoViewCount
                    )}" + " video views"
                } else {
                    ""
                }
                // Only increases are reported for story views; a negative difference yields an
                // empty string.
                val storyViewContent = if (differStoryViewCount > 0) {
                    if (differStoryViewCount > 1) "↑ $differStoryViewCount" + " story views" else "↑ $differStoryViewCount" + " story view"
                } else {
                    ""
                }
                val sb = StringBuilder()
                val contentList = mutableListOf<String>()
                contentList.add(likeContent)
                contentList.add(commentContent)
                contentList.add(videoViewContent)
                contentList.add(storyViewContent)
                // Empty parts are skipped and the rest are joined with ". ". For example, 2 extra
                // likes and 1 fewer comment give "↑ 2 likes. ↓ 1 comment".
                for (content in contentList) {
                    if (content.isNotEmpty()) {
                        if (sb.isEmpty()) {
                            sb.append(content)
                        } else {
                            sb.append(". $content")
                        }
                    }
                }
                // The builder can still be empty here when only story views fell, so this check
                // prevents an empty notice.
                if (sb.isNotEmpty()) {
                    // endContentNotify is appended directly, with no separator added.
                    sb.append(endContentNotify)
                    statusData.postValue("$sb")
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
