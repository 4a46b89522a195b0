/*
 * Each page is a fresh call that subscribes on an io thread and, from inside its success handler,
 * calls itself with the page's end cursor. Pages are therefore fetched strictly one after another,
 * and every subscription lands in the same disposables. Disposing that container ends the walk
 * after the current page.
 */
package unnamed

import com.talmetec.followers.model.media.Node
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Walks a user's media timeline page by page from the cursor after (empty for the newest post),
 * handing the timeline's total count to onTotal and each post to onPost. state goes "loading" for
 * each page, "loaded" after the last one (or a page without timeline media), and "failed" on a
 * status other than "ok" or an error.
 */
fun walkMediaPages(
    apiService: ApiService, disposables: CompositeDisposable, state: SingleLiveEvent<NetworkState>,
    id: String, after: String, onTotal: (Int) -> Unit = {}, onPost: (Node) -> Unit
) {
    try {
        // Sent with postValue because later pages arrive on an io thread; each page posts loading
        // again.
        state.postValue(NetworkState("loading", null))
        disposables.add(
            apiService.getMediaPage(id, after)
                .subscribeOn(Schedulers.io())
                .subscribe({ media ->
                    if (media.status == "ok") {
                        val timeline = media.data?.user?.edgeOwnerToTimelineMedia
                        if (timeline != null) {
                            // Runs for every page, not once: a walk over three pages calls onTotal
                            // three times.
                            onTotal(timeline.count)
                            for (edge in timeline.edges) {
                                onPost(edge.node)
                            }
                            if (timeline.pageInfo.hasNextPage) {
                                walkMediaPages(apiService, disposables, state, id, timeline.pageInfo.endCursor, onTotal, onPost)
                            } else {
                                state.postValue(NetworkState("loaded", null))
                            }
                        } else {
                            state.postValue(NetworkState("loaded", null))
                        }
                    } else {
                        state.postValue(NetworkState("failed", media.status))
                    }
                }, { e ->
                    state.postValue(NetworkState("failed", e.message))
                })
        )
    } catch (e: Exception) {
        state.postValue(NetworkState("failed", e.message))
    }
}
