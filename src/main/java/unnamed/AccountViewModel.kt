/*
 * Exposes account housekeeping to the UI as string signals posted on one LiveData: wiping local
 * data, logging out, and asking for the add-account or login screen. clearData and logout do their
 * database and file work on the IO dispatcher. They post their signal only after that work has
 * finished, so an observer reacting to it sees the finished state. Observers tell outcomes apart
 * by the exact string values.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.database.UserRoomDB
import com.talmetec.followers.view.activity.LoginActivity
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AccountViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    private val result = MutableLiveData<String>()
    /**
     * The lazy delegate returns the same MutableLiveData instance, so observers receive whatever
     * is posted to result.
     */
    val resultValue: LiveData<String> by lazy { result }

    fun clearData(){
        // Blocks until all local databases and files are wiped
        runBlocking {
            // The user id is reset, then all three databases are cleared, then the files directory
            // is wiped, in that order.
            val task = viewModelScope.async(Dispatchers.IO){
                AppUtils.currentUserId = 0
                UserRoomDB.getDatabase(getApplication()).clearAllTables()
                DynamicsRoomDB.getCurrentDatabase(getApplication()).clearAllTables()
                UserDataRoomDB.getCurrentDatabase(getApplication()).clearAllTables()
                AppUtils.clearFilesDir(getApplication())
            }
            awaitAll(task)
            // postValue hands the value to the main thread, so this works whichever thread runs
            // the block.
            result.postValue("clear_data_success")
        }
    }

    /**
     * With clearAll, logout also resets the current user id, blanks the stored username in Hawk
     * and releases, rather than clears, the two per-user databases.
     */
    fun logout(clearAll: Boolean){
        viewModelScope.launch(Dispatchers.IO) {
            val task = async(Dispatchers.IO){
                UserRoomDB.getDatabase(getApplication()).userDao.deleteByUser(LoginActivity.currentUserId)
                LoginActivity.lastLoginTime = 0
                if(clearAll){
                    AppUtils.currentUserId = 0
                    Hawk.put("username_user_current", "")
                    UserDataRoomDB.releaseDatabase()
                    DynamicsRoomDB.releaseDatabase()
                }
            }
            // Waiting on the task keeps the success signal from reaching observers before the row
            // deletion and release finish.
            awaitAll(task)
            result.postValue("go_to_login_with_logout_success")
        }
    }

    fun addAccount(){
        result.postValue("add_account")
    }

    fun goToLogin(){
        result.postValue("GO_TO_LOGIN")
    }

}
