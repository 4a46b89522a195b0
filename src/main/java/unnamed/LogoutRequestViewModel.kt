package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class LogoutRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: UserPendingViewModel = UserPendingViewModel(apiInterface, compositeDisposable)

    /**
     * Calls fetchPending with an empty string; the outcome is observed through getNetworkState.
     */
    fun fetch() {
        repository.fetchPending("")
    }

    fun getNetworkState(): LiveData<NetworkState> {
        return repository.pending
    }
}
