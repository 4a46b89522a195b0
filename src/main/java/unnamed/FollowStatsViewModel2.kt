/*
 * Starts a MediaStatsLoader request for a user and exposes that loader's comment count, tagged
 * count and result as the followers count, following count and status.
 */
package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class FollowStatsViewModel2(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: MediaStatsLoader = MediaStatsLoader(apiInterface, compositeDisposable)

    fun loadFollowStats(userId: Long) {
        // The numeric id goes as its decimal string with an empty second argument.
        repository.loadMediaStats(userId.toString(), "")
    }

    fun getFollowersCount(): LiveData<Int> {
        return repository.getCommentCount()
    }

    fun getFollowingCount(): LiveData<Int> {
        return repository.getTaggedCount()
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getResult()
    }
}
