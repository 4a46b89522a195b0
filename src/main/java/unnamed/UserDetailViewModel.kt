package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.User
import io.reactivex.disposables.CompositeDisposable

class UserDetailViewModel(apiInterface: ApiService, compositeDisposable: CompositeDisposable) {

    private val repository: UserInfoViewModel = UserInfoViewModel(apiInterface, compositeDisposable)

    /**
     * The fetched user arrives through getUser, and failures arrive as text through getUserError.
     */
    fun loadUser(userId: Long) {
        repository.fetchUser(userId)
    }

    fun getUser(): LiveData<User> {
        return repository.getUser()
    }

    fun getUserError(): LiveData<String> {
        return repository.getStatus()
    }
}
