package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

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
        try {
            resultState.postValue(NetworkState("loading", null))
            disposables.add(
                apiService.getMediaPage(id, after)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ media ->
                        if (media.status == "ok") {
                            val timeline = media.data?.user?.edgeOwnerToTimelineMedia
                            if (timeline != null) {
                                for (edge in timeline.edges) {
                                    InsightsViewModel.likeCount += edge.node.edgeMediaPreviewLike.count
                                    InsightsViewModel.commentCount += edge.node.edgeMediaToComment.count
                                    InsightsViewModel.videoViewCount += edge.node.videoViewCount
                                }
                                if (timeline.pageInfo.hasNextPage) {
                                    unfollow(id, timeline.pageInfo.endCursor)
                                } else {
                                    resultState.postValue(NetworkState("loaded", null))
                                }
                            } else {
                                resultState.postValue(NetworkState("loaded", null))
                            }
                        } else {
                            resultState.postValue(NetworkState("failed", media.status))
                        }
                    }, { e ->
                        resultState.postValue(NetworkState("failed", e.message))
                    })
            )
        } catch (e: Exception) {
            resultState.postValue(NetworkState("failed", e.message))
        }
    }
}
