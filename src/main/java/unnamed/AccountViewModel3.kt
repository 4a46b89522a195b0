/*
 * Switches the active user: it releases both Room databases, writes the new username and id into
 * Hawk, reopens both databases under the new username, then clears all follow state and posts true
 * to completed. The running flag drops any switchUser call made while a switch is still in
 * progress. It is cleared only at the end of clearCache, so a switch is not finished until that
 * second coroutine completes. Observers of getCompleted learn that a switch is done, and
 * getUserLiveData exposes the current user from UserRepository.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.User
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class AccountViewModel3(application: Application) : AndroidViewModel(application) {
    private val userRepository: UserRepository
    init {
        userRepository = UserRepository(application, null)
    }

    /**
     * Guards against overlapping switches; it is reset once a switch has completed, so later
     * switchUser calls on this instance run again.
     */
    private var running = false
    private val completed = MutableLiveData<Boolean?>()
    /**
     * Created on the first getUserLiveData call, so the repository query is not made until
     * something observes the user.
     */
    private val userLive: LiveData<User?> by lazy { userRepository.getCurrentUser() }
    fun getCompleted(): LiveData<Boolean?> {
        return completed
    }

    fun getUserLiveData(): LiveData<User?> {
        return userLive
    }

    fun switchUser(user: User) {
        if (running) return
        running = true
        // Use Dispatchers.IO for disk/database operations
        viewModelScope.launch(Dispatchers.IO) {
            val job1 = launch(Dispatchers.IO) {
                UserDataRoomDB.releaseDatabase()
                DynamicsRoomDB.releaseDatabase()

                // Now update preferences
                Hawk.put("username_user_current", user.username)
                Hawk.put("id_user_current", user.id)
            }
            // job1 is joined before job2 starts. This way the old databases are released and the
            // Hawk keys already hold the new user before either database is opened for
            // user.username.
            job1.join()

            // Wait until the databases of the new user are opened
            val job2 = launch(Dispatchers.IO) {
                UserDataRoomDB.getDatabase(getApplication(), user.username)
                DynamicsRoomDB.getDatabase(getApplication(), user.username)
            }
            job2.join()

            // clearCache starts its own coroutine, so completed and running change only after
            // clearAllFollowState has finished there.
            clearCache()
        }
    }

    private fun clearCache() {
        viewModelScope.launch(Dispatchers.IO) {
            val job0 = async(Dispatchers.IO) {
                val followRepository = FollowRepository(getApplication())
                followRepository.clearAllFollowState()
            }
            awaitAll(job0)
            // Uses postValue because this code runs on an IO thread, and LiveData.setValue is
            // allowed only on the main thread.
            completed.postValue(true)
            running = false
        }
    }

    companion object
}
