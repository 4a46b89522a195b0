package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmetec.followers.database.UserDataRoomDB
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LikedViewModel(application: Application, private val disposables: CompositeDisposable) {

    private val likedDao: LikedDao = UserDataRoomDB.getCurrentDatabase(application).getProfileDao()
    private val result = MutableLiveData<Int>()

    fun getResult(): LiveData<Int> {
        return result
    }

    /**
     * Counts on an io thread and posts the number, so observers receive it on the main thread.
     */
    fun updateLike(userId: Long) {
        val completable = Completable.fromAction {
            result.postValue(likedDao.countByUser(userId))
        }.subscribeOn(Schedulers.io())
        // The subscription is held in the shared container, so disposing that container cancels a
        // pending count; the subscription leaves the container once the count is done.
        val remove = RemoveDisposableAction(disposables)
        disposables.add(completable.subscribe(remove).also { remove.subscription = it })
    }
}
