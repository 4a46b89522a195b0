/*
 * refresh posts loading, then subscribes to the liked feed on the io scheduler. On an ok status it
 * appends one Liked per item to the shared SyncViewModel.likedItems and posts loaded. Any other
 * status or an error posts failed with its text.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.Liked
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the posts the signed-in account liked into SyncViewModel.likedItems, one row per post
 * holding the id of the post's owner.
 */
class FollowRequestRepository(private val apiService: ApiService, private val disposables: CompositeDisposable) {
    private val resultState = SingleLiveEvent<NetworkState>()

    fun getStatus(): LiveData<NetworkState> {
        return resultState
    }

    fun refresh() {
        try {
            resultState.postValue(NetworkState("loading", null))
            disposables.add(
                apiService.getLikedFeed()
                    .subscribeOn(Schedulers.io())
                    .subscribe({ liked ->
                        if (liked.status == "ok") {
                            // The list is not cleared here, so each refresh appends after whatever
                            // earlier calls added.
                            for (item in liked.items) {
                                SyncViewModel.likedItems.add(Liked(item.user.pk))
                            }
                            resultState.postValue(NetworkState("loaded", null))
                        } else {
                            resultState.postValue(NetworkState("failed", liked.status))
                        }
                    }, { e ->
                        resultState.postValue(NetworkState("failed", e.message))
                    })
            )
        } catch (e: Exception) {
            // Only errors thrown while the chain is being built land here; errors in the stream go
            // to the subscribe error callback.
            resultState.postValue(NetworkState("failed", e.message))
        }
    }
}
