package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

/**
 * Pages through the user's media timeline and adds each post's likes, comments and video views to
 * the shared InsightsViewModel counters; the counters are never reset here.
 */
class UnfollowRequestRepository(private val apiService: ApiService, private val disposables: CompositeDisposable) {
    private val resultState = SingleLiveEvent<NetworkState>()

    fun getStatus(): LiveData<NetworkState> {
        return resultState
    }

    fun unfollow(id: String, after: String) {
        walkMediaPages(apiService, disposables, resultState, id, after) { node ->
            InsightsViewModel.likeCount += node.edgeMediaPreviewLike.count
            InsightsViewModel.commentCount += node.edgeMediaToComment.count
            InsightsViewModel.videoViewCount += node.videoViewCount
        }
    }
}
