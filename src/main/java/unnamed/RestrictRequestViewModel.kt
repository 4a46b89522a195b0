package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class RestrictRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: FollowersLoader = FollowersLoader(apiInterface, compositeDisposable)

    /**
     * Sends the id with an empty second argument to loadFollowers; the outcome arrives through
     * getNetworkState.
     */
    fun fetch(id: String) {
        repository.loadFollowers(id, "")
    }

    fun getNetworkState(): LiveData<NetworkState> {
        return repository.getResult()
    }
}
