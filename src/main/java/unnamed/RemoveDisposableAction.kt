package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

/**
 * Action run when a subscription added to the container completes.
 */
class RemoveDisposableAction(val disposable: CompositeDisposable) : Action {
    /** The subscription to remove, set once subscribe has returned it. */
    var subscription: Disposable? = null

    override fun run() {
        subscription?.let { disposable.remove(it) }
    }
}
