/*
 * Exposes a user, a repository status and two streams of bus events to the UI as LiveData. refresh
 * starts two independent background loads whose results surface through user and stats. The
 * constructor blocks until a bus subscription is registered; that subscription posts FollowEvent
 * messages to title and FollowState values to events. One CompositeDisposable is shared with the
 * helpers and cleared in onCleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmetec.followers.model.User
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AccountViewModel2(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    /**
     * The helper receives the same disposables, so the clear in onCleared also reaches anything it
     * registers there.
     */
    private val userDetailViewModel: UserDetailViewModel =
        UserDetailViewModel(api = ApiProvider.provideApi(), disposables = disposables)

    private val repository: UserActionRepository

    init {
        repository = UserActionRepository(api = ApiProvider.provideApi(), context = application)
    }


    private val titleData = MutableLiveData<String>()
    private val titleLive by lazy {
        titleData
    }

    private val eventData = MutableLiveData<FollowState>()
    private val eventLive by lazy {
        eventData
    }
    val title: LiveData<String>
        get() = titleLive

    val events: LiveData<FollowState>
        get() = eventLive

    /**
     * The two coroutines run independently on IO with no ordering between them.
     */
    fun refresh(userId: Long) {
        viewModelScope.launch(IO) {
            userDetailViewModel.loadUser(userId)
        }

        viewModelScope.launch(IO) {
            repository.fetchUserWithDisposable(userId = userId, scope = disposables)
        }

    }

    private val statsLive by lazy {
        repository.getActionStatus()
    }

    val stats: LiveData<NetworkState>
        get() = statsLive

    private val userLive by lazy {
        userDetailViewModel.getUser()
    }

    val user: LiveData<User>
        get() = userLive

    /**
     * This block must stay below titleData and eventData: initializers run top to bottom, so an
     * earlier position would let the bus callback see them uninitialized.
     */
    init {
        // Blocks construction until the bus subscription has been registered
        runBlocking {
            val defer = viewModelScope.async(IO) {
                // Items of any other type are ignored.
                disposables.add(RxBus.getBus().subscribe { any ->
                    if (any is FollowEvent) {
                        titleData.postValue(any.message)
                    }

                    if (any is FollowState) {
                        eventData.postValue(any)
                    }
                })
            }

            awaitAll(defer)
        }
    }

    /**
     * clear disposes the bus subscription and keeps the container reusable.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
