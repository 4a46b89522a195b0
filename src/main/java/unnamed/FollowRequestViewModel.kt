package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

/**
 * Delegates fetch to its repository; getNetworkState exposes that repository's network state for
 * observers.
 */
class FollowRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: FollowRequestRepository = FollowRequestRepository(apiInterface, compositeDisposable)

    fun fetch() {
        repository.refresh()
    }

    fun getNetworkState(): LiveData<NetworkState> {
        return repository.getStatus()
    }
}
