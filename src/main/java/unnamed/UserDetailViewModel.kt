/*
 * Starts a user fetch through UserInfoViewModel and exposes that object's user and status
 * LiveData. loadUser only starts the fetch, and the results arrive through getUser and
 * getUserError.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.User
import io.reactivex.disposables.CompositeDisposable

class UserDetailViewModel(api: ApiService, disposables: CompositeDisposable) {

    private val repository: UserInfoViewModel = UserInfoViewModel(api, disposables)

    fun loadUser(userId: Long) {
        repository.fetchUser(userId)
    }

    fun getUser(): LiveData<User> {
        return repository.user
    }

    fun getUserError(): LiveData<String> {
        return repository.status
    }
}
