/*
 * Pages through an account's followers and appends them to the shared SyncViewModel.followers
 * list, reporting progress as NetworkState events through getResult. Each loadFollowers call
 * fetches one page on the io scheduler; when more pages exist, a Timer calls it again 1500 ms
 * later with the page's end cursor, so a sync is a chain of self-calls. Failures other than HTTP
 * 403 or an unresolved host are retried on the same cursor after 2000 ms, capped by retryCount,
 * which every call in the chain shares. Both delayed calls are skipped while
 * SyncViewModel.isSyncing is true.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import com.talmetec.followers.model.Follower
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

class FollowersLoader(
    private val apiService: ApiService,
    private val disposables: CompositeDisposable
) {
    /**
     * Carries the loading, loaded and failed states; the callbacks run on background threads, so
     * every state is sent with postValue.
     */
    private val resultState = SingleLiveEvent<NetworkState>()

    fun getResult(): LiveData<NetworkState> {
        return resultState
    }

    /**
     * Counts consecutive failed requests across the whole paging chain; any ok response zeroes it,
     * and so does each failure that ends the chain.
     */
    private var retryCount = 0
    fun loadFollowers(id: String, after: String) {
        try {
            // pageCount stays zero until the first ok page stores the total follower count, so the
            // first call of a sync posts no loading state and the following pages do.
            if (SyncViewModel.pageCount != 0) {
                resultState.postValue(NetworkState("loading", null))
            }
            disposables.add(
                apiService.getFollowerPage(id, after)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ follower ->
                        if (follower.status == "ok") {
                            // A successful page clears earlier failures, so the cap of 20 applies
                            // to consecutive errors rather than to the whole sync.
                            retryCount = 0
                            val user = follower.data?.user
                            if (user != null) {
                                val followedBy = user.edgeFollowedBy
                                if (followedBy != null) {
                                    // Only the first page sets the total: with pageCount 0 and a
                                    // count of 350, pageCount becomes 350, and later pages leave
                                    // it at 350.
                                    if (SyncViewModel.pageCount == 0)
                                        SyncViewModel.pageCount = followedBy.count
                                    for (node in followedBy.edges) {
                                        val item = Follower(
                                            node.node.id,
                                            node.node.username,
                                            node.node.fullName,
                                            node.node.profilePicUrl,
                                            node.node.followedByViewer,
                                            node.node.requestedByViewer,
                                            false
                                        )
                                        // Each edge becomes one Follower whose last flag is false,
                                        // appended in response order.
                                        SyncViewModel.followers.add(item)
                                    }
                                    // More pages remain, so the next call is scheduled with this
                                    // page's end cursor instead of finishing; loaded is posted
                                    // only after the last page.
                                    if (followedBy.pageInfo.hasNextPage) {
                                        val timer = Timer()
                                        timer.schedule(object : TimerTask() {
                                            override fun run() {
                                                // If a sync has started in the meantime, the chain
                                                // ends here and no further state is posted.
                                                if (!SyncViewModel.isSyncing) {
                                                    loadFollowers(
                                                        id,
                                                        followedBy.pageInfo.endCursor
                                                    )
                                                }
                                            }
                                        }, 1500)
                                    } else {
                                        resultState.postValue(NetworkState("loaded", null))
                                    }
                                }
                            } else {
                                resultState.postValue(NetworkState("loaded", null))
                            }
                        } else {
                            resultState.postValue(
                                NetworkState("failed", follower.status)
                            )
                        }
                    }, { e ->
                        val message = e.message ?: ""
                        Log.d("LoadData=", message)
                        // A 403 ends the chain at once and leaves retryCount untouched.
                        if (message.contains("HTTP 403")) {
                            resultState.postValue(NetworkState("failed", e.message))
                            return@subscribe
                        }
                        // Worked example: errors 1 to 19 leave retryCount below 20 and are
                        // retried, and the twentieth consecutive error takes the final branch,
                        // which resets the count and fails.
                        retryCount++
                        if (retryCount < 20) {
                            // An unresolved host is reported at once with no retry, and the count
                            // restarts for the next sync.
                            if (message.contains("Unable to resolve host")) {
                                retryCount = 0
                                resultState.postValue(NetworkState("failed", e.message))
                            } else {
                                val timer = Timer()
                                timer.schedule(object : TimerTask() {
                                    override fun run() {
                                        if (!SyncViewModel.isSyncing) {
                                            // The retry reuses the same cursor; the failed page
                                            // appended nothing, so no page is skipped.
                                            loadFollowers(id, after)
                                        } else {
                                            retryCount = 0
                                            resultState.postValue(
                                                NetworkState(
                                                    "failed",
                                                    e.message
                                                )
                                            )
                                        }
                                    }
                                }, 2000)
                            }
                        } else {
                            retryCount = 0
                            resultState.postValue(NetworkState("failed", e.message))
                        }
                    })
            )
        } catch (e: Exception) {
            // Only catches exceptions thrown while the request chain is built and subscribed;
            // errors from the request itself reach the error callback above.
            resultState.postValue(NetworkState("failed", e.message))
        }
    }
}
