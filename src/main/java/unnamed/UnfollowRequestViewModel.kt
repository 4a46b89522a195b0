package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class UnfollowRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: UnfollowRequestRepository = UnfollowRequestRepository(apiInterface, compositeDisposable)

    /**
     * Passes an empty string as the second argument; the outcome arrives only through getStatus.
     */
    fun unfollow(id: String) {
        repository.unfollow(id, "")
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getStatus()
    }
}
