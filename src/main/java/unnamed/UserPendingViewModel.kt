/*
 * Downloads pending follow requests page by page and appends each user to the shared
 * SyncViewModel.followerPendings list. fetchPending posts "loading", subscribes on the io
 * scheduler, and calls itself with the next page id while the reply is "ok". A run of three pages
 * therefore posts "loading" three times and "loaded" once, after the last page. A non-ok status, a
 * stream error or a thrown exception ends the chain with "failed".
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.FollowerPending
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserPendingViewModel(
    private val apiInterface: ApiService,
    private val compositeDisposable: CompositeDisposable
) {
    private val pendingData = SingleLiveEvent<NetworkState>()
    val pending: LiveData<NetworkState>
        get() = pendingData

    fun fetchPending(nextMaxId: String) {

        try {

            // Posted on every page, because the recursive call re-enters here.
            pendingData.postValue(NetworkState("loading", null))

            compositeDisposable.add(
                apiInterface.getPendingRequests(nextMaxId)
                    .subscribeOn(Schedulers.io()).subscribe({

                        // The status is trimmed before comparing, so padded "ok" replies still
                        // count; any other status posts "failed".
                        run {
                            when (it.status.trim()) {

                                "ok" -> {

                                    for (x in it.users) {
                                        // Users are appended with no duplicate check, so running
                                        // the fetch again adds them again unless the list is
                                        // cleared first. The four booleans are fixed at false,
                                        // false, false, true.
                                        SyncViewModel.followerPendings.add(
                                            FollowerPending(
                                                x.pk,
                                                x.username,
                                                x.fullName ?: "",
                                                x.profilePicUrl,
                                                false,
                                                false,
                                                false, true
                                            )
                                        )
                                    }

                                    // A missing id, an empty one or the literal text "null" all
                                    // mark the last page. E.g. nextMaxId "abc" fetches again with
                                    // "abc", while "null" posts "loaded".
                                    val maxId = it.nextMaxId ?: ""
                                    if (maxId == "null" || maxId.isEmpty()) {

                                        pendingData.postValue(NetworkState("loaded", null))


                                    } else {
                                        //if maxId is not empty, recursive!
                                        fetchPending(it.nextMaxId!!)
                                    }
                                }
                                else -> {
                                    pendingData.postValue(
                                        NetworkState(
                                            "failed",
                                            "Get user pending status failed"
                                        )
                                    )
                                }
                            }
                        }

                    }, {

                        // The error's message may be null, in which case the state carries no
                        // reason.
                        pendingData.postValue(NetworkState("failed", it.message))

                    })
            )

        } catch (e: Exception) {

            pendingData.postValue(NetworkState("failed", e.message))
        }

    }

}
