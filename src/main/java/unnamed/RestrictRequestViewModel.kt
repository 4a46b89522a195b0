package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class RestrictRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: FollowersLoader = FollowersLoader(apiInterface, compositeDisposable)

    /**
     * Sends the id with an empty second argument to loadFollowers; the outcome arrives through
     * getStatus.
     */
    fun restrict(id: String) {
        repository.loadFollowers(id, "")
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getResult()
    }
}
