/*
 * Forwards report to UnfollowCandidatesLoader.loadUnfollowCandidates with the id and an empty
 * second argument, and exposes the loader's result as status.
 */
package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class ReportRequestViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: UnfollowCandidatesLoader = UnfollowCandidatesLoader(apiInterface, compositeDisposable)

    fun report(id: String) {
        repository.loadUnfollowCandidates(id, "")
    }

    fun getStatus(): LiveData<NetworkState> {
        return repository.getResult()
    }
}
