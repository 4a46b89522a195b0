/*
 * Exposes a searchable, paged list of NewInteract records and a message that is set to
 * "buy_success" whenever a BuySuccessEvent arrives on the bus. The paged list is requested from
 * the repository on the first getNewInteracts call and reused afterwards. The bus subscription
 * lasts until onCleared clears it.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.talmetec.followers.model.NewInteract
import io.reactivex.disposables.CompositeDisposable

class NewInteractViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    private val repository = NewInteractRepository(application)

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
        repository.getSearchQuery().value = input
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private val messageLazy = lazy { message }
    fun getMessage(): LiveData<String> = messageLazy.value

    // Get data with paging
    private val newInteractsLazy = lazy { repository.getInteractPaged() }
    /**
     * Every call after the first returns the same LiveData instance.
     */
    fun getNewInteracts(): LiveData<PagedList<NewInteract>> = newInteractsLazy.value
}
