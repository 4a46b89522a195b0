/*
 * Keeps a searchable, paged list of UserTag records loaded for a stored time range. Construction
 * blocks until loadTags has finished on the IO dispatcher, using the range saved under
 * position_time_range or 5 if none is saved. Only then does it subscribe to BuySuccessEvent on the
 * bus. The repository object, typed UserTagViewModel2, shares this class's CompositeDisposable,
 * which onCleared clears.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.talmetec.followers.model.UserTag
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UserTagViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    private val repository = UserTagViewModel2(application, disposables)

    private val message = MutableLiveData<String>()

    init {
        // Because awaitAll runs inside runBlocking, init returns only after the tags are loaded.
        // An exception thrown by loadTags propagates out of the constructor.
        runBlocking {
            val job = async(IO) {
                val timeRange = Hawk.get("position_time_range", 5)
                repository.loadTags(timeRange)
            }
            awaitAll(job)
        }
        disposables.add(RxBus.getBus().subscribe {
            if (it is BuySuccessEvent) {
                message.postValue("buy_success")
            }
        })
    }

    fun postInput(input: String) {
        repository.getQueryLiveData().value = input
    }

    /**
     * Reloads with the given range without blocking; repeated calls each start their own load on
     * IO.
     */
    fun updateTypeOne(timeRange: Int) {
        viewModelScope.launch(IO) {
            repository.loadTags(timeRange)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private val messageLazy = lazy { message }

    fun getMessage(): LiveData<String> = messageLazy.value

    /**
     * Defers getTagPages until the first getUserTags call, after init's load, and caches the
     * result.
     */
    private val userTagsLazy = lazy { repository.getTagPages() }

    // Get data with paging
    fun getUserTags(): LiveData<LiveData<PagedList<UserTag>>> = userTagsLazy.value
}
