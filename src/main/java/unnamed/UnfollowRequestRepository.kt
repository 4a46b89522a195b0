/*
 * Adds the engagement numbers of every media node that walkMediaPages supplies to the
 * InsightsViewModel totals, and exposes network states through getStatus.
 */
package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

/**
 * Pages through the user's media timeline and adds each post's likes, comments and video views to
 * the shared InsightsViewModel counters; the counters are never reset here. Video views are
 * counted as the sync stores them: a multi-picture post's from its video children.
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
            // Only video children count, so a picture-only carousel gives an empty list and adds
            // 0, even if the post itself is flagged as video.
            val children = node.edgeSidecarToChildren?.edges?.filter { it.node.isVideo }
            // Example: children with 10 and 5 views add 15. A post without children adds its own
            // views when it is a video, and 0 otherwise.
            InsightsViewModel.videoViewCount += children?.sumOf { it.node.videoViewCount }
                ?: if (node.isVideo) node.videoViewCount else 0
        }
    }
}
