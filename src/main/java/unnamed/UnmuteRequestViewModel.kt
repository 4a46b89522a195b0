package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class UnmuteRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: Story24hLoader = Story24hLoader(apiInterface, compositeDisposable)

    /**
     * Delegates to loadStory24h with the id; the outcome is observed through getNetworkState.
     */
    fun fetch(id: String) {
        repository.loadStory24h(id)
    }

    fun getNetworkState(): LiveData<NetworkState> {
        return repository.getResult()
    }
}
