/*
 * refresh reads the shared sync lists on an io thread and turns likers and commenters who do not
 * follow into NewInteract entries. It posts the result to the LiveData that getNewInteracts
 * exposes, replacing the previous list. The subscription joins compositeDisposable, so clearing it
 * drops a pending refresh.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.model.NewInteract
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The likers and commenters the last sync collected (SyncViewModel's lists) who do not follow the
 * account, as new interactions; the story viewers among them are added by NewInteractRepository.
 */
class InteractRepository(private val compositeDisposable: CompositeDisposable) {

    private val newInteracts = MutableLiveData<List<NewInteract>>()

    fun getNewInteracts(): LiveData<List<NewInteract>> = newInteracts

    fun refresh() {
        compositeDisposable.add(Single.fromCallable {
            // The account's own replies are no new interaction.
            val followerIds = SyncViewModel.followers.map { it.id }.toSet() + Hawk.get("id_user_current", 0L)
            // One timestamp for the whole batch, so every entry from a single refresh carries the
            // same time.
            val time = Calendar.getInstance().time.time
            // distinctBy keeps only each user's first like. A user who both liked and commented
            // still gives one TYPE_LIKE and one TYPE_COMMENT entry, and a null id becomes 0.
            SyncViewModel.likers.filter { it.id !in followerIds }.distinctBy { it.id }.map {
                NewInteract(it.id ?: 0, it.userName ?: "", "", it.profilePicUrl ?: "", time, NewInteract.TYPE_LIKE)
            } + SyncViewModel.commenters.filter { it.id !in followerIds }.distinctBy { it.id }.map {
                NewInteract(it.id ?: 0, it.userName ?: "", "", it.profilePicUrl ?: "", time, NewInteract.TYPE_COMMENT)
            }
        }.subscribeOn(Schedulers.io()).subscribe { list -> newInteracts.postValue(list) })
    }
}
