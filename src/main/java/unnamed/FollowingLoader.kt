/*
 * Fetches the accounts a user follows in one request and adds them to the shared
 * SyncViewModel.followings list, reporting loading, loaded or failed through getResult. The
 * response is mapped on the io scheduler into a local list. A Completable then appends that list
 * on the io scheduler and, with its completion observed on the main thread, posts the loaded
 * state.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.Following
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FollowingLoader(
    private val apiService: ApiService,
    private val disposables: CompositeDisposable
) {
    private val resultState = SingleLiveEvent<NetworkState>()

    fun getResult(): LiveData<NetworkState> {
        return resultState
    }

    fun loadFollowing(id: String) {
        try {
            // Every call posts loading before the request is made.
            resultState.postValue(NetworkState("loading", null))
            disposables.add(
                apiService.getFollowing(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ following ->
                        if (following.status == "ok") {
                            // Entries are gathered locally first, so the shared list receives the
                            // whole batch in a single addAll call.
                            val list = ArrayList<Following>()
                            for (user in following.users) {
                                // Each user becomes a Following whose first flag is true and whose
                                // other two flags are false.
                                val item = Following(
                                    user.pk,
                                    user.username,
                                    user.fullName,
                                    user.profilePicUrl,
                                    true,
                                    false,
                                    false
                                )
                                list.add(item)
                            }
                            disposables.add(
                                Completable.fromAction { SyncViewModel.followings.addAll(list) }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            // Posted only after addAll has run, so an observer
                                            // that reads SyncViewModel.followings when loaded
                                            // arrives sees the full batch.
                                            resultState.postValue(NetworkState("loaded", null))
                                        }
                                    )
                            )
                        } else {
                            // A non-ok status fails with the status text as its message and leaves
                            // the shared list unchanged.
                            resultState.postValue(
                                NetworkState(
                                    "failed",
                                    following.status
                                )
                            )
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
