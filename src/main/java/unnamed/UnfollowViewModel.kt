/*
 * Exposes the paged unfollowed list and a query setter to the UI, and turns failure events from
 * the app-wide RxBus into error messages. The bus subscription starts in init and lives until
 * onCleared disposes it.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.talmetec.followers.model.YouUnFollowed
import io.reactivex.disposables.CompositeDisposable

class UnfollowViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = YouUnFollowedViewModel(application)
    private val disposables = CompositeDisposable()

    private val errorMessages = SingleLiveEvent<String>()
    private val lazyErrorMessages by lazy { errorMessages }

    init {
        observeFailures()
    }

    /**
     * Taken once from the repository at construction; changing the query through setQuery updates
     * this list rather than replacing it.
     */
    val unfollowedList: LiveData<PagedList<YouUnFollowed>> = repository.getUnFollowedList()


    val errorLiveData: LiveData<String>
        get() = lazyErrorMessages

    fun setQuery(input: String) {
        // Uses LiveData setValue, so this must be called on the main thread.
        repository.getQueryLiveData().value = input
    }


    private fun observeFailures() {
        // postValue is used inside the handler because bus events may arrive on any thread.
        val disposable = RxBus.getBus().subscribe { event ->
            when (event) {
                is FollowEvent -> {
                    event.run {
                        // Each listed failure state posts the event's message; any other state,
                        // and any event that is not a FollowEvent, is ignored.
                        when (state) {
                            "follow_failed" -> {
                                errorMessages.postValue(message)
                            }
                            "accept_follow_failed" -> {
                                errorMessages.postValue(message)
                            }
                            "remove_failed" -> {
                                errorMessages.postValue(message)
                            }
                            "cancel_follow_failed" -> {
                                errorMessages.postValue(message)
                            }
                            "un_follow_failed" -> {
                                errorMessages.postValue(message)
                            }
                            "wait_few_minute" -> {
                                errorMessages.postValue(message)
                            }

                        }
                    }
                }
            }
        }
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the bus subscription here keeps events from posting to a ViewModel that is no
        // longer in use.
        disposables.clear()
    }


}
