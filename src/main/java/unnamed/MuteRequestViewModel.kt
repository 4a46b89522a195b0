/*
 * Forwards mute to StoryViewCountLoader.loadStoryViewCounts with the given id, and exposes that
 * loader's result as the status for observers.
 */
package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class MuteRequestViewModel(api: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: StoryViewCountLoader = StoryViewCountLoader(api, compositeDisposable)

    fun mute(id: String) {
        repository.loadStoryViewCounts(id)
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getResult()
    }
}
