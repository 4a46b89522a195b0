/*
 * Backs the login screen. loadSession takes the user id from a session cookie and asks
 * UserDetailViewModel to load that user, and the user and error LiveData are exposed from it.
 * insertUser makes a user current: it first writes the Hawk id and username keys, then saves the
 * user through UserRepository, then posts "insert_success". The CompositeDisposable is shared with
 * UserDetailViewModel and is cleared in onCleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmetec.followers.model.User
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    private val cookieRepository = UserDetailViewModel(RepositoryProvider.getRepository(), disposables)
    private val insertResult: MutableLiveData<String?> = MutableLiveData<String?>()
    private val userSource: LiveData<User?> by lazy {
        UserRepository(
            getApplication(),
            null
        ).getCurrentUser()
    }
    val userLiveData: LiveData<User> by lazy { cookieRepository.getUser() }

    fun getCookieLiveData(): LiveData<String> {
        return cookieRepository.getUserError()
    }

    fun getInsertResult(): LiveData<String?> {
        return insertResult
    }

    fun loadSession(cookie: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // With an empty cookie nothing is loaded, and neither the user nor the error LiveData
            // receives a value.
            if (cookie.length > 0) {
                val userIdPK = AppUtils
                    .getUserIdFromCookie(cookie).toLong()

                cookieRepository.loadUser(userIdPK)
            }
        }
    }

    fun insertUser(user: User) {
        // runBlocking blocks the calling thread until both IO jobs have joined, so the user is
        // already saved when insertUser returns.
        runBlocking {
            val job1 = launch(Dispatchers.IO) {
                Hawk.put("id_user_current", user.id)
                Hawk.put("username_user_current", user.username)
            }
            // Wait for preferences to be updated
            job1.join()

            // Then save the user in the repository
            val job2 = launch(Dispatchers.IO) {
                val userRepository = UserRepository(getApplication(), null)
                userRepository.saveUser(user)
            }
            job2.join()

            // Finally update UI
            insertResult.postValue("insert_success")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing here disposes the subscriptions that UserDetailViewModel added to the shared
        // container.
        disposables.clear()
    }
}
