/*
 * Turns each BuySuccessEvent seen on the RxBus into a "buy_success" message on a LiveData and
 * ignores all other events. The subscription is disposed in onCleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

class PurchaseViewModel2: ViewModel() {
    private val disposables = CompositeDisposable()
    private val messageData = MutableLiveData<String>()

    init {
        disposables.add(RxBus.getBus()
            .subscribe({ event ->
                if (event is BuySuccessEvent) {
                    // postValue lets the message be sent from the bus's thread.
                    messageData.postValue("buy_success")
                }
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    val message: LiveData<String> by lazy {
        messageData
    }
}
