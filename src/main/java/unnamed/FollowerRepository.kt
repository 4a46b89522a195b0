/*
 * Wraps blockDao in UserDataRoomDB. It offers a synchronous insert and clear, plus an asynchronous
 * existence check whose result is published through the isExisting LiveData.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Follower
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FollowerRepository(application: Application) {

    private val followerDao = UserDataRoomDB.getCurrentDatabase(application).blockDao
    private val isExisting = MutableLiveData<Boolean>()

    fun getIsExisting() : LiveData<Boolean> { return isExisting }

    @SuppressLint("CheckResult")
    fun checkExists(userId: Long, compositeDisposable: CompositeDisposable) {
        // countRecent(userId) runs on the io scheduler and any nonzero count posts true, zero
        // posts false. postValue is used because the value is set off the main thread, and adding
        // the disposable to the caller's composite lets the caller stop a pending check.
        Completable.fromAction { this.isExisting.postValue (followerDao.countRecent(userId) != 0) }
                .subscribeOn(Schedulers.io())
                .subscribe().apply { compositeDisposable.add(this) }

    }

    fun insertAll(list: List<Follower>) { followerDao.insertAll(list) }

    fun clearAll() { followerDao.deleteAll() }

}
