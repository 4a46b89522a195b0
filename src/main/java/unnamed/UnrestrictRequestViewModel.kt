package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class UnrestrictRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: FollowingLoader = FollowingLoader(apiInterface, compositeDisposable)

    /**
     * Delegates to loadFollowing with the id; the outcome is observed through getNetworkState,
     * not returned.
     */
    fun fetch(id: String) {
        repository.loadFollowing(id)
    }

    fun getNetworkState(): LiveData<NetworkState> {
        return repository.getResult()
    }
}
