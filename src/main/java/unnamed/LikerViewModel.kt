/*
 * Drives a searchable, paged list of Liker records whose time window can be changed.
 * LikerRepository receives this class's CompositeDisposable, so clearing it in onCleared covers
 * both the bus subscription here and anything the repository adds to it. applyTimeRange and the
 * three updateType methods each pick one of the repository's since, before or after loads and run
 * it on the IO dispatcher. A BuySuccessEvent on the bus sets the message to "buy_success".
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.talmetec.followers.model.Liker
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LikerViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    private val repository = LikerRepository(application, disposables)

    private val message = MutableLiveData<String>()

    init {
        disposables.add(RxBus.getBus().subscribe {
            if (it is BuySuccessEvent) {
                message.postValue("buy_success")
            }
        })
    }

    // Chức năng tìm kiếm
    fun postInput(input: String) {
        repository.searchQuery.value = input
    }

    // thay đổi hiển thị dữ liệu theo khoảng thời gian đã lưu
    fun applyTimeRange(position: Int) {
        // runBlocking holds the caller until the IO load finishes, so the repository holds the new
        // range when this returns. With nothing saved and position 1, this calls
        // loadLikersBeforeRange(5); a position outside 0 to 2 loads nothing.
        runBlocking {
            val deferred = viewModelScope.async(IO) {
                // Falls back to 5 when nothing is saved under this key.
                val typeTime = Hawk.get("position_time_range", 5)
                when (position) {
                    0 -> repository.loadLikersSinceRange(typeTime)
                    1 -> repository.loadLikersBeforeRange(typeTime)
                    2 -> repository.loadLikersAfterRange(typeTime)
                }
            }
            awaitAll(deferred)
        }
    }

    fun updateTypeOne(timeRange: Int) {
        // Unlike applyTimeRange, this returns at once, and the load is cancelled with
        // viewModelScope when the ViewModel is cleared.
        viewModelScope.launch(IO) {
            repository.loadLikersSinceRange(timeRange)
        }
    }

    fun updateTypeTwo(timeRange: Int) {
        viewModelScope.launch(IO) {
            repository.loadLikersBeforeRange(timeRange)
        }
    }

    fun updateTypeThree(timeRange: Int) {
        viewModelScope.launch(IO) {
            repository.loadLikersAfterRange(timeRange)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private val messageLazy = lazy { message }

    fun getMessage(): LiveData<String> = messageLazy.value

    // Get data with paging
    private val likersLazy = lazy { repository.pagedLikers }

    fun getLikers(): LiveData<LiveData<PagedList<Liker>>> = likersLazy.value
}
