package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action

/**
 * Action run when a subscription added to the container completes.
 */
class RemoveDisposableAction(val disposable: CompositeDisposable) : Action {
    override fun run() {
        disposable.remove(disposable)
    }
}
