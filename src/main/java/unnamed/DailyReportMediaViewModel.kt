/*
 * Shows the filtered daily media reports from DailyReportMediaRepository as dailyCommentList and
 * listens to the app-wide RxBus. A ChartTimeFilter on the bus is sent to event, and a
 * BuySuccessEvent sets timeFilter to "buy_success". setTimeFilter only writes the repository's
 * searchKeyword. The subscription lives in disposables until onCleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmetec.followers.model.DailyReportMedia
import io.reactivex.disposables.CompositeDisposable

class DailyReportMediaViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    private val repository = DailyReportMediaRepository(application)
    private val _timeFilter = MutableLiveData<String>()
    val timeFilter: LiveData<String> by lazy {
        _timeFilter
    }

    val dailyCommentList: LiveData<List<DailyReportMedia>> by lazy {
        repository.getFilteredMediaReports()
    }

    private val _event = MutableLiveData<ChartTimeFilter>()

    init {
        // The subscription lives until onCleared, so events that arrive before any observer
        // attaches still update the LiveData.
        disposables.add(RxBus.getBus().subscribe {
            if (it is ChartTimeFilter) {
                _event.postValue(it)
            } else if (it is BuySuccessEvent) {
                _timeFilter.postValue("buy_success")
            }
        })
    }

    val event: LiveData<ChartTimeFilter> by lazy {
        _event
    }

    fun setTimeFilter(time: String) {
        repository.searchKeyword.value = time
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes the bus subscription, so no events are posted once the ViewModel is gone.
        disposables.clear()
    }
}
