/*
 * Provides the current user from CurrentUserViewModel and a state that pairs a caller-supplied
 * code with whether storage permission is granted.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmetec.followers.model.User

class UserProfileViewModel(application: Application) : AndroidViewModel(application) {

    private var repository = CurrentUserViewModel(application, null)
    val user: LiveData<User> = repository.getCurrentUser()

    private val state = MutableLiveData<ActionResult>()
    val stateValue: LiveData<ActionResult> by lazy { state }

    /**
     * Permission is checked at each call. Because value is assigned directly, this must be called
     * on the main thread.
     */
    fun updateState(code: Int){
        val hasPermission = AppUtils.hasStoragePermission(getApplication())
        state.value = ActionResult(hasPermission, code)
    }

}
