/*
 * Wraps an InteractRepository built on the shared disposable container; refresh asks it to reload,
 * and newInteracts asks it for its list LiveData on each read.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.NewInteract
import io.reactivex.disposables.CompositeDisposable

class NewInteractViewModel2(compositeDisposable: CompositeDisposable) {

    private val repository: InteractRepository = InteractRepository(compositeDisposable)

    val newInteracts: LiveData<List<NewInteract>>
        get() = repository.getNewInteracts()

    fun refresh() {
        repository.refresh()
    }
}
