package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class LogoutRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: UserPendingViewModel = UserPendingViewModel(apiInterface, compositeDisposable)

    /**
     * Calls fetchPending with an empty string; the outcome is observed through getStatus.
     */
    fun logout() {
        repository.fetchPending("")
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getPending()
    }
}
