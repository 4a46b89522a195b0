/*
 * Serves a paged, searchable list of UserBlockMe entries and reports purchases. An RxBus
 * subscription made in init turns each BuySuccessEvent into a buy_success message and ignores
 * other events. The subscription is disposed in onCleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.talmetec.followers.model.UserBlockMe
import io.reactivex.disposables.CompositeDisposable

class UserBlockViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    private val repository = UserBlockMeViewModel(application)
    private val messages = MutableLiveData<String>()

    init {
        disposables.add(RxBus.getBus().subscribe {
            when(it){
                is BuySuccessEvent -> messages.postValue("buy_success")
            }
        })
    }

    val blockedUsers: LiveData<PagedList<UserBlockMe>> = repository.getBlockedUsers()

    fun search(input: String) {
        // This sets the query LiveData value directly, so it must run on the main thread.
        repository.getQueryLiveData().value = input
    }

    val messageValue: LiveData<String> by lazy { messages }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
