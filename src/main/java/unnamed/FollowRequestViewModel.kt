package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

/**
 * Delegates refresh to its repository; getStatus exposes that repository's network state for
 * observers.
 */
class FollowRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: FollowRequestRepository = FollowRequestRepository(apiInterface, compositeDisposable)

    fun refresh() {
        repository.refresh()
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getStatus()
    }
}
