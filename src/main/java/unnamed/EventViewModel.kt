/*
 * Listens on the shared RxBus from construction until onCleared and turns bus events into
 * LiveData. A ChartTimeFilter is passed on unchanged, a BuySuccessEvent becomes the fixed
 * "buy_success" message, and any other event is ignored.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

class EventViewModel: ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val resultData = MutableLiveData<ChartTimeFilter>()
    private val messageData = MutableLiveData<String>()

    init {
        disposables.add(RxBus.getBus()
            .subscribe({ event ->
                if (event is ChartTimeFilter) {
                    resultData.postValue(event)
                } else if (event is BuySuccessEvent) {
                    messageData.postValue("buy_success")
                }
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the bus subscription made in init, so the bus stops posting into this
        // cleared view model.
        disposables.clear()
    }

    val result: LiveData<ChartTimeFilter> by lazy {
        resultData
    }

    val message: LiveData<String> by lazy {
        messageData
    }
}
