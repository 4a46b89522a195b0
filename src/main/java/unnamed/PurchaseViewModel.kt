/*
 * Turns RxBus events into LiveData for the UI. An ActionEvent is forwarded unchanged, and a
 * BuySuccessEvent posts a fixed message string. The subscription is made in init and held until
 * onCleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

class PurchaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val purchaseEventsData = MutableLiveData<ActionEvent>()
    private val buyMessageData = MutableLiveData<String>()

    val purchaseEvents: LiveData<ActionEvent> by lazy { purchaseEventsData }
    val buyMessage: LiveData<String> by lazy { buyMessageData }

    init {
        // Subscribes to the event bus on a background dispatcher and waits for it
        runBlocking {
            // runBlocking holds the constructing thread until subscribeToBus returns on IO, so the
            // subscription exists before the constructor ends.
            awaitAll(async(Dispatchers.IO) { subscribeToBus() })
        }
    }

    private fun subscribeToBus() {
        val disposable = RxBus.getBus().subscribe { event ->
            if (event is ActionEvent) {
                // postValue is used because the bus callback may run off the main thread.
                purchaseEventsData.postValue(event)
            }
            if (event is BuySuccessEvent) {
                buyMessageData.postValue(
                    "buy_success"
                )
            }
        }

        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
