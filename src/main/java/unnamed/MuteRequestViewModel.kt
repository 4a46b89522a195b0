package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class MuteRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: StoryViewCountLoader = StoryViewCountLoader(apiInterface, compositeDisposable)

    /**
     * Delegates to loadStoryViewCounts with the id; the outcome is observed through getStatus, not
     * returned.
     */
    fun mute(id: String) {
        repository.loadStoryViewCounts(id)
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getResult()
    }
}
