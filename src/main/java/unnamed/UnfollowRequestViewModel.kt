/*
 * Forwards unfollow to its repository with the id and an empty second argument; the outcome is
 * observed through getStatus rather than returned.
 */
package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class UnfollowRequestViewModel(api: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: UnfollowRequestRepository = UnfollowRequestRepository(api, compositeDisposable)

    fun unfollow(id: String) {
        repository.unfollow(id, "")
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getStatus()
    }
}
