/*
 * Pages through an account's followers into the shared FindUnFollowViewModel.followers list,
 * reporting progress through getResult. Each call fetches one page on the io scheduler, a Timer
 * schedules the next page 1500 ms after an ok response, and failed requests are retried on the
 * same cursor after 2000 ms under a retryCount cap shared by the chain. While
 * UnFollowBlockJobServices reports that it is running, a call posts loaded without making any
 * request. Every call that does request posts loading first.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import com.talmetec.followers.model.Follower
import com.talmetec.followers.utils.jobservice.UnFollowBlockJobServices
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

class UnfollowCandidatesLoader(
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
     * Counts consecutive failed requests across the paging chain; an ok response zeroes it, and so
     * does each failure that ends the chain.
     */
    private var retryCount = 0
    fun loadUnfollowCandidates(id: String, after: String) {
        try {
            // While the job service runs, the list is left as it is and observers get loaded at
            // once.
            if (UnFollowBlockJobServices.isRunning()) {
                publishLoaded()
            } else {
                resultState.postValue(NetworkState("loading", null))
                disposables.add(
                    apiService.getFollowerPage(id, after)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ follower ->
                            if (follower.status == "ok") {
                                // A successful page clears earlier failures, so the cap applies
                                // only to consecutive errors.
                                retryCount = 0
                                val user = follower.data?.user
                                if (user != null) {
                                    val followedBy = user.edgeFollowedBy
                                    if (followedBy != null) {
                                        // Each edge becomes one Follower whose last flag is false,
                                        // appended in response order.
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
                                            FindUnFollowViewModel.followers.add(item)
                                        }
                                        // More pages remain, so the next call is scheduled with
                                        // this page's end cursor; loaded is posted only after the
                                        // last page.
                                        if (followedBy.pageInfo.hasNextPage) {
                                            val timer = Timer()
                                            timer.schedule(object : TimerTask() {
                                                override fun run() {
                                                    // The sync flag checked here belongs to
                                                    // SyncViewModel, so a follower sync that starts in
                                                    // the meantime stops this chain as well.
                                                    if (!SyncViewModel.isSyncing) {
                                                        loadUnfollowCandidates(
                                                            id,
                                                            followedBy.pageInfo.endCursor
                                                        )
                                                    } else {
                                                        // Stopping at a page boundary reports failed with no
                                                        // message and resets the retry count.
                                                        retryCount = 0
                                                        resultState.postValue(NetworkState("failed", null))
                                                    }
                                                }
                                            }, 1500)
                                        } else {
                                            publishLoaded()
                                        }
                                    }
                                } else {
                                    publishLoaded()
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
                                // An unresolved host is reported at once with no retry, and the
                                // count restarts for the next load.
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
                                                loadUnfollowCandidates(id, after)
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
                                // The cap has been reached, so the chain gives up, resetting the
                                // count for the next load.
                                retryCount = 0
                                resultState.postValue(NetworkState("failed", e.message))
                            }
                        })
                )
            }
        } catch (e: Exception) {
            // Only catches exceptions thrown while the request chain is built and subscribed;
            // errors from the request itself reach the error callback above.
            resultState.postValue(NetworkState("failed", e.message))
        }
    }

    /**
     * Used for every successful ending: the running job service, a missing user and the last page.
     */
    private fun publishLoaded() {
        resultState.postValue(NetworkState("loaded", null))
    }
}
