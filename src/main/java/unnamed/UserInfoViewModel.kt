package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.User
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserInfoViewModel(
    private val apiInterface: ApiService,
    private val compositeDisposable: CompositeDisposable
) {

    private val userData = SingleLiveEvent<User>()
    private val statusData = SingleLiveEvent<String>()
    val user: LiveData<User>
        get() = userData

    val status: LiveData<String>
        get() = statusData

    /**
     * Posts "loading" first, then "loaded" or "failed" on a non-"ok" reply, or the error message
     * on an error; postValue makes each safe from the io thread.
     */
    fun fetchUser(userId: Long) {
        try {
            statusData.postValue("loading")
            compositeDisposable.add(apiInterface.getUserInfo(userId.toString()).subscribeOn(Schedulers.io()).subscribe({
                if (it.status == "ok") {
                    // Missing name, counts and flags fall back to "", 0 and false, and the owner
                    // is the signed-in account's cookie.
                    val user = User(
                        it.user.pk,
                        it.user.username,
                        it.user.fullName ?: "",
                        it.user.profilePicUrl,
                        it.user.followerCount ?: 0,
                        it.user.followingCount ?: 0,
                        Hawk.get("Cookie", ""),
                        it.user.isPrivate ?: false,
                        it.user.isVerified ?: false
                    )

                    userData.postValue(user)
                    statusData.postValue("loaded")
                } else {
                    statusData.postValue("failed")
                }

            }, {
                // The error's message is posted as the status itself, so a listener may receive
                // text other than the three fixed states; a null message posts "failed".
                statusData.postValue(it.message ?: "failed")
            }))
        } catch (e: Exception) {
            // Only a synchronous throw while building or subscribing lands here; errors from the
            // request go to the error callback above.
            statusData.postValue("failed")
        }
    }

}
