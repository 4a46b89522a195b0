package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class BlockRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: BlockRequestRepository = BlockRequestRepository(apiInterface, compositeDisposable)

    /**
     * Sends the id with an empty second argument; the outcome is reported only through
     * getNetworkState.
     */
    fun fetch(id: String) {
        repository.block(id, "")
    }

    fun getNetworkState(): LiveData<NetworkState> {
        return repository.getStatus()
    }
}
