/*
 * Forwards follow, unfollow, block, cache and fetch actions for a user to a FriendshipRepository
 * built from the given ApiService, and returns that repository's action status unchanged.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.talmetec.followers.model.UserCommon
import io.reactivex.disposables.CompositeDisposable

class UserActionRepository(api: ApiService,private val context: Context){

    private val actionManager = FriendshipRepository(api)

    fun cacheUser(user: UserCommon) {
        actionManager.cacheUser(user)
    }

    fun followUser(user: UserCommon) {
        // Plain follow and unfollow also pass the config that AppUtils reads from the stored
        // context on each call. The disposable variants take no config and use the caller's
        // CompositeDisposable instead.
        actionManager.followUser(user,AppUtils.instance.getConfig(context))
    }

    fun unfollowUser(user: UserCommon) {
        actionManager.unfollowUser(user,AppUtils.instance.getConfig(context))
    }

    fun followUserWithDisposable(user: UserCommon,compositeDisposable: CompositeDisposable) {
        actionManager.followUserWithDisposable(user,compositeDisposable)
    }

    fun fetchUserWithDisposable(userId:Long,scope: CompositeDisposable) {
        actionManager.fetchUserWithDisposable(userId,scope)
    }

    fun getActionStatus(): LiveData<NetworkState> {
        return actionManager.getActionStatus()
    }

    fun blockUser(user: UserCommon) {
        actionManager.blockUser(user)
    }

}
