/*
 * Every follow action goes through send. It builds the friendships path, posts it on the io
 * scheduler and turns the reply into a FollowEvent on RxBus. Each public action only fixes the
 * path segment and its failed and success states. The relationship lookup works differently: it
 * posts NetworkState values through the SingleLiveEvent returned by getActionStatus. Actions that
 * are not given a container share compositeDisposable.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.UserCommon
import com.talmetec.followers.model.friendship.Friendship
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Sends the follow actions and reports each outcome on RxBus as a FollowEvent ("<action>_success",
 * "<action>_failed", "requested" or "wait_few_minute"); an accepted request also posts a
 * FollowState. The relationship loaded by fetchUserWithDisposable arrives through getActionStatus.
 */
class FriendshipRepository(private val apiInterface: ApiService) {

    private val compositeDisposable = CompositeDisposable()
    private val actionStatus = SingleLiveEvent<NetworkState>()

    fun getActionStatus(): LiveData<NetworkState> {
        return actionStatus
    }

    /**
     * Follows the user; a private account answers with a pending request instead.
     */
    fun cacheUser(user: UserCommon) {
        // With an empty config, the path is just friendships/create/<id>/.
        send("create", user, "", compositeDisposable, "follow_failed") {
            // A reply with outgoingRequest true means a pending request, so the event says
            // requested instead of follow_success.
            if (it.outgoingRequest) "requested" else "follow_success"
        }
    }

    /**
     * Unfollows the user.
     */
    fun followUser(user: UserCommon, config: String) {
        // This uses the same destroy path as unfollowUser, and only the state names differ, so the
        // event alone tells the two apart.
        send("destroy", user, config, compositeDisposable, "un_follow_failed") { "un_follow_success" }
    }

    /**
     * Cancels the pending follow request sent to the user.
     */
    fun unfollowUser(user: UserCommon, config: String) {
        send("destroy", user, config, compositeDisposable, "cancel_follow_failed") { "cancel_follow_success" }
    }

    /**
     * Accepts the user's follow request.
     */
    fun followUserWithDisposable(user: UserCommon, compositeDisposable: CompositeDisposable) {
        send("approve", user, "", compositeDisposable, "accept_follow_failed") {
            // The FollowState goes out before the FollowEvent, and outgoingRequest fills both its
            // requestedByViewer and requested arguments.
            RxBus.getBus().onNext(FollowState(user, it.following, it.outgoingRequest, it.outgoingRequest))
            "accept_follow_success"
        }
    }

    /**
     * Removes the user from the account's followers.
     */
    fun blockUser(user: UserCommon) {
        send("remove_follower", user, "", compositeDisposable, "remove_failed") { "remove_success" }
    }

    /**
     * Loads the relationship with the user as "restricted-followed-requested-canAccept": the user
     * follows the account, the account follows the user, the account's request is pending, the
     * user's request is pending. A user who blocks the account answers HTTP 404 ("failed").
     */
    fun fetchUserWithDisposable(userId: Long, compositeDisposable: CompositeDisposable) {
        actionStatus.postValue(NetworkState("loading", null))
        compositeDisposable.add(
            apiInterface.getFriendship(userId.toString())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.status == "ok") {
                        // For example, followedBy true, following false, outgoingRequest false and
                        // incomingRequest true give "true-false-false-true".
                        actionStatus.postValue(
                            NetworkState(
                                "loaded",
                                "${it.followedBy}-${it.following}-${it.outgoingRequest}-${it.incomingRequest}"
                            )
                        )
                    } else {
                        actionStatus.postValue(NetworkState("failed", it.status))
                    }
                }, {
                    actionStatus.postValue(NetworkState("failed", it.message))
                })
        )
    }

    /**
     * POSTs friendships/<action>/<id>/ (against config when it is a base URL) and posts the
     * FollowEvent named by success, or failed with the HTTP code; HTTP 429 asks to wait.
     */
    private fun send(
        action: String,
        user: UserCommon,
        config: String,
        disposables: CompositeDisposable,
        failed: String,
        success: (Friendship) -> String
    ) {
        disposables.add(
            apiInterface.postFriendship("${config}friendships/$action/${user.id}/")
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.status == "ok") {
                        // The success lambda runs only for an ok reply and may post its own events
                        // first, as the accept action does.
                        val state = success(it.friendshipStatus)
                        // The state string is also passed as the message, so a listener that shows
                        // the message sees the state name.
                        RxBus.getBus().onNext(FollowEvent(user, state, 0, state))
                    } else {
                        // A non-ok reply carries no HTTP error, so errorCode stays 0 and the
                        // server status becomes the message.
                        RxBus.getBus().onNext(FollowEvent(user, failed, 0, it.status))
                    }
                }, {
                    // An error that is not an HttpException, such as a broken connection, gives
                    // code 0 and therefore the action's failed state.
                    val code = (it as? HttpException)?.code() ?: 0
                    // For example, a 429 on an unfollow posts wait_few_minute with code 429, while
                    // a 500 posts un_follow_failed with 500.
                    RxBus.getBus().onNext(FollowEvent(user, if (code == 429) "wait_few_minute" else failed, code, it.message))
                })
        )
    }
}
