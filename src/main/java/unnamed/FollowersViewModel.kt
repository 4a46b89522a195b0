/*
 * Holds the UI state for a follower tracker: it subscribes to an app-wide event bus, turns follow,
 * unfollow, remove and accept actions and their results into local table updates and analytics
 * events, and exposes LiveData sources for the screen. A user action first marks that user's
 * follow state as in progress, then starts the request. The matching result event either applies
 * the new relationship to the local tables or clears the in-progress flag again. Account
 * switching, logout and story-viewer loading report through messageLiveData as plain strings,
 * usually "loading", then "loaded", then a result. Some coordination state lives in the companion
 * object and in ViewersViewModel's static fields, shared beyond this instance.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmetec.followers.model.Follower
import com.talmetec.followers.model.FollowerCache
import com.talmetec.followers.model.Following
import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.LostFollower
import com.talmetec.followers.model.Story24h
import com.talmetec.followers.model.User
import com.talmetec.followers.model.UserCommon
import com.talmetec.followers.model.YouUnFollowed
import com.talmetec.followers.view.activity.LoginActivity
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FollowersViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy because stateLiveData and the repositories are declared further down; an eager
     * initializer would run before those fields are assigned, since Kotlin initializes properties
     * in textual order.
     */
    val stateSource: LiveData<ActionEvent> by lazy {
        stateLiveData
    }
    /**
     * The first access calls getAllUsers once; later reads return that same LiveData.
     */
    val usersSource: LiveData<List<User>> by lazy {
        userRepository.getAllUsers()
    }
    val messageSource: LiveData<String> by lazy {
        messageLiveData
    }
    val userSource: LiveData<User> by lazy {
        userRepository.getCurrentUser()
    }
    /**
     * Emits the state of the viewer-detail requests that loadStories starts one story at a time.
     */
    val storySource: LiveData<NetworkState> by lazy {
        storyActions.getViewerDetails()
    }

    /**
     * A single consumer routes every bus value by its runtime type. It uses postValue because the
     * bus may deliver on any thread, and the subscription goes into disposables so onCleared ends
     * it.
     */
    private fun observeFollowEvents() {
        val consumer: Consumer<Any> = Consumer { value ->
            when (value) {
                is ActionEvent -> {
                    stateLiveData.postValue(value)
                }
                is FollowAction -> {
                    handleFollowEvent(value)
                }
                is FollowEvent -> {
                    // Success states update the local tables. Every failure state, and any
                    // unrecognized state, calls setFollowStatus, which clears the in-progress flag
                    // that handleFollowEvent set for that user.
                    Log.d("State=", "sate=" + value.state + ";" + value.user.id + "; " + value.errorCode)
                    if (value.state == "accept_follow_failed") {
                        setFollowStatus(value.user.id)
                        Analytics.logMessage(
                            getApplication(),
                            "accept_failed",
                            value.errorCode.toString()
                        )
                    } else if (value.state == "remove_success") {
                        applyRemoved(value.user)
                        Analytics.logEvent(
                            getApplication(),
                            "remove_success"
                        )
                    } else if (value.state == "remove_failed") {
                        setFollowStatus(value.user.id)
                        Analytics.logMessage(
                            getApplication(),
                            "remove_failed",
                            value.errorCode.toString()
                        )
                    } else if (value.state == "un_follow_success") {
                        applyUnfollowing(value.user)
                        Analytics.logEvent(
                            getApplication(),
                            "unfollow_success"
                        )
                    } else if (value.state == "un_follow_failed") {
                        setFollowStatus(value.user.id)
                        Analytics.logMessage(
                            getApplication(),
                            "unfollow_failed",
                            value.errorCode.toString()
                        )
                    } else if (value.state == "cancel_follow_success") {
                        // Cancel results report under the same analytics names as the un_follow
                        // results.
                        applyCancelFollowing(value.user)
                        Analytics.logEvent(
                            getApplication(),
                            "unfollow_success"
                        )
                    } else if (value.state == "cancel_follow_failed") {
                        setFollowStatus(value.user.id)
                        Analytics.logMessage(
                            getApplication(),
                            "unfollow_failed",
                            value.errorCode.toString()
                        )
                    } else if (value.state == "requested") {
                        applyRequestedState(value.user)
                        Analytics.logEvent(
                            getApplication(),
                            "follow_success"
                        )
                    } else if (value.state == "follow_success") {
                        applyFollowing(value.user)
                        Analytics.logEvent(
                            getApplication(),
                            "follow_success"
                        )
                    } else if (value.state == "follow_failed") {
                        setFollowStatus(value.user.id)
                        Analytics.logMessage(
                            getApplication(),
                            "follow_failed",
                            value.errorCode.toString()
                        )
                    } else if (value.state == "wait_few_minute") {
                        // No error code applies here, so the state name itself is logged as the
                        // message.
                        setFollowStatus(value.user.id)
                        Analytics.logMessage(
                            getApplication(),
                            "follow_failed",
                            "wait_few_minute"
                        )
                    } else {
                        setFollowStatus(value.user.id)
                    }
                }
                is FollowState -> {
                    // A FollowState means an accept went through, so the user is recorded as a
                    // follower.
                    applyFollowerChange(value)
                    Analytics.logEvent(
                        getApplication(),
                        "accept_success"
                    )
                }
                else ->{
                    // Among values of any other type, only the exact string "finish_activity" is
                    // forwarded to the UI; everything else is dropped.
                    if (value == "finish_activity"){
                        messageLiveData.postValue("finish_activity")
                    }
                }
            }
        }

        disposables.add(
            RxBus.getBus()
                .subscribe(consumer)
        )
    }

    /**
     * Marks the user's follow state as in progress, waits for that write to finish, pauses 100 ms,
     * then starts the request for the action string. The outcome arrives later as a FollowEvent on
     * the bus.
     */
    private fun handleFollowEvent(value: FollowAction) {
        viewModelScope.launch(Dispatchers.IO) {
            val job1 = launch(Dispatchers.IO) {
                followActions.updateAllFollowState(value.user.id, true)
            }
            // Joining ensures the in-progress write lands before the request starts, so a fast
            // result's reset in setFollowStatus is not overwritten by a late in-progress write.
            job1.join()

            delay(100)

            when (value.action) {
                "accept" -> {
                    userActions.followUserWithDisposable(value.user, disposables)
                    Analytics.logEvent(
                        getApplication(),
                        "accept_click"
                    )
                }
                "cancel" -> {
                    userActions.unfollowUser(value.user)
                    Analytics.logEvent(
                        getApplication(),
                        "unfollow_click"
                    )
                }
                "follow" -> {
                    userActions.cacheUser(value.user)
                    // These two branches move to the main thread for ad setup and analytics. The
                    // other branches log from the IO thread.
                    withContext(Dispatchers.Main) {
                        AdsHelper.initAds(getApplication(), "_it_follow")
                        Analytics.logEvent(
                                getApplication(),
                                "follow_click"
                        )
                    }
                }
                "un_follow" -> {
                    userActions.followUser(value.user)
                    withContext(Dispatchers.Main) {
                        AdsHelper.initAds(getApplication(), "_it_unfollow")
                        Analytics.logEvent(
                                getApplication(),
                                "unfollow_click"
                        )
                    }
                }
                "remove" -> {
                    userActions.blockUser(value.user)
                    Analytics.logEvent(
                        getApplication(),
                        "remove_click"
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Shared by the bus subscription, interactRepository, storyActions and
     * followUserWithDisposable; onCleared clears all of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * These fields must stay above the init block, which uses disposables, interactRepository and
     * interactionCache as soon as it runs.
     */
    private val userRepository = CurrentUserViewModel(application, null)
    private val followActions = FollowRepository(application)
    private val interactRepository = NewInteractViewModel2(disposables)
    private val interactionCache = NewInteractRepository(application)
    private val userActions = UserActionRepository(ApiProvider.api, application)
    private val storyRepository = StoryViewModel2(application)
    private val storyActions = ViewerViewModel(application, ApiProvider.api, disposables)
    private val messageLiveData = MutableLiveData<String>()
    private val stateLiveData = MutableLiveData<ActionEvent>()
    /**
     * A snapshot of stories taken by reloadData; loadStories indexes it with
     * ViewersViewModel.currentIndex.
     */
    private val storyList: ArrayList<Story24h> = ArrayList()

    /**
     * Process-wide mutable state shared by all instances. In this class only isRefreshing is read,
     * and it decides whether accepted followers go into FollowerCache.
     */
    companion object {
        var currentUser: User = User(0L, "", "", "", 0, 0, "", false, false)
        var currentCookie: String = ""
        var selectedUserId = 0L
        var selectedIndex = 0
        var loading = false
        var isRefreshing = false
    }

    init {
        // observeFollowEvents is not a suspend function, so this simply subscribes on the
        // constructing thread before the constructor returns.
        runBlocking {
            observeFollowEvents()
        }
        // Each list of new interactions is written to the local cache on an IO coroutine.
        interactRepository.newInteracts.observeForever {
            Log.d("List Interact=", "getListNewInteractFromActivity= " + it.size)
            viewModelScope.launch(Dispatchers.IO) {
                interactionCache.insertAll(it)
            }
        }
    }

    /**
     * Picking the account that is already active posts "swap_failed" and nothing after it.
     */
    fun swapUser(user: User) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set inside the child job and read only after join(), so the parent sees the child's
            // decision before posting success.
            var swapFailed = false
            val job1 = launch(Dispatchers.IO) {
                messageLiveData.postValue("loading")
                val currentId = AppUtils.instance.currentUserId
                if (currentId == user.id) {
                    messageLiveData.postValue("swap_failed")
                    swapFailed = true
                    return@launch
                }
                // A null id is stored as 0L.
                AppUtils.instance.currentUserId = user.id ?: 0L
                delay(1000)
            }
            job1.join()
            if (swapFailed) return@launch
            messageLiveData.postValue("loaded")
            messageLiveData.postValue("swap_success")
        }
    }

    /**
     * Changes no account here; it only posts "loading", waits one second, then posts "loaded" and
     * "add_success" for the UI.
     */
    fun selectAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            val job1 = launch(Dispatchers.IO) {
                messageLiveData.postValue("loading")
                delay(1000)
            }
            joinAll(job1)
            messageLiveData.postValue("loaded")
            messageLiveData.postValue("add_success")
        }
    }

    /**
     * Moves the stored current-user pointer to a neighbouring account and clears the app's files
     * directory, then reports whether any account was left to switch to. The current user's entry
     * is not removed from the list here.
     */
    fun logOut() {
        viewModelScope.launch(Dispatchers.IO) {
            var isTheLastUser = false

            val job1 = launch(Dispatchers.IO) {
                messageLiveData.postValue("loading")
                LoginActivity.lastLoginTime = Hawk.get("id_user_current", 0L)
                var currentIndex = -1
                val userList = userRepository.getUsersList()
                for (i in userList.indices) {
                    // Finds the stored current id in the list; any entry with a null id throws
                    // here. When no entry matches, currentIndex stays -1.
                    if (userList[i].id!! == Hawk.get("id_user_current", 0L)) {
                        currentIndex = i
                        break
                    }
                }
                // Switch to a neighbouring account, or mark that none is left
                if (currentIndex == -1 || userList.size <= 1) {
                    isTheLastUser = true
                } else {
                    val currentId: Long?
                    val currentUsername: String
                    // Example: with accounts [A, B, C], logging out A selects B and logging out C
                    // selects B. With two accounts and the current one last, the middle branch
                    // picks entry 0, which is the same entry the general branch would pick.
                    if (currentIndex == 0) {
                        currentUsername = userList[1].username!!
                        currentId = userList[1].id
                    } else if (currentIndex == userList.size - 1 && userList.size == 2) {
                        currentUsername = userList[0].username!!
                        currentId = userList[0].id
                    } else {
                        currentUsername = userList[currentIndex - 1].username!!
                        currentId = userList[currentIndex - 1].id
                    }
                    Hawk.put("id_user_current", currentId)
                    Hawk.put("username_user_current", currentUsername)
                }
                // Runs whether or not another account was found.
                AppUtils.instance.clearFilesDir(getApplication())
                delay(1000)
            }
            joinAll(job1)
            messageLiveData.postValue("loaded")
            if (isTheLastUser) {
                messageLiveData.postValue("logout_with_no_user_success")
            } else {
                messageLiveData.postValue("logout_with_have_user_success")
            }
        }
    }

    /**
     * Interactions refresh and the story reload run as independent coroutines with no order
     * between them.
     */
    fun reloadData() {
        viewModelScope.launch(Dispatchers.IO) {
            interactRepository.refresh()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Takes a fresh story snapshot and clears the viewers collected so far before viewer
            // loading restarts.
            val job1 = launch(Dispatchers.IO) {
                storyList.clear()
                storyList.addAll(storyRepository.getStoryList())
                storyActions.clearViewers()
            }
            job1.join()
            // loadStories starts its own coroutine in viewModelScope, so this child only hands off
            // to it.
            launch(Dispatchers.IO) {
                loadStories(false)
            }
        }
    }

    /**
     * ViewersViewModel.currentIndex selects the story whose viewers are fetched next. Once it
     * moves past the end of storyList, the collected viewers are saved, the shared state is reset
     * to index 0, and new interactions are refreshed.
     */
    fun loadStories(checkBtnStop: Boolean) {
        // This method never advances currentIndex; each call fetches viewers for a single story.
        // With checkBtnStop set it first waits three seconds.
        viewModelScope.launch(Dispatchers.IO) {
            if (checkBtnStop) {
                delay(3000)
            }
            if (ViewersViewModel.currentIndex < storyList.size) {
                val storyId = storyList[ViewersViewModel.currentIndex].id
                // A story with a null id is requested as 0L.
                storyActions.loadViewerDetail(storyId ?: 0L)
            } else {
                val job1 = launch(Dispatchers.IO) {
                    clearStories()
                }
                // Waits for saveViewers to return before the shared viewers list and index are
                // reset.
                job1.join()
                ViewersViewModel.viewers.clear()
                ViewersViewModel.shouldLoadAll = false
                ViewersViewModel.currentIndex = 0
                interactionCache.refreshNewInteracts()
            }
        }
    }

    /**
     * Nothing is cleared here; the method only delegates to saveViewers.
     */
    private fun clearStories() {
        storyActions.saveViewers()
    }

    /**
     * Resets the per-user flag in five tables. Each update runs in its own coroutine, so they
     * complete in no fixed order.
     */
    private fun applyRequestedState(user: UserCommon) {
        viewModelScope.launch(Dispatchers.IO) {
            followActions.resetFollowerFlag(user.id, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.resetGainFollowerFlag(user.id, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.resetLostFollowerFlag(user.id, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.resetYouUnFollowedFlag(user.id, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.resetFollowerCacheFlag(user.id, true)
        }
    }

    /**
     * Records the user as followed and sets the flag in four tables, then removes any
     * YouUnFollowed entry. The six jobs run concurrently, so observers may briefly see some tables
     * updated and others not.
     */
    private fun applyFollowing(user: UserCommon) {
        viewModelScope.launch(Dispatchers.IO) {
            followActions.insertFollowing(Following(user.id, user.username, user.fullName, user.profilePicUrl, true, user.requestedByViewer, false))
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateFollowerFlag(user.id, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateGainFollowerFlag(user.id, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateLostFollowerFlag(user.id, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateYouUnFollowedFlag(user.id, true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.removeYouUnFollowed(user.id)
        }
    }

    /**
     * Mirror of applyFollowing. It adds a YouUnFollowed row, clears the flag in four tables and
     * deletes the Following row, all concurrently.
     */
    private fun applyUnfollowing(user: UserCommon) {
        viewModelScope.launch(Dispatchers.IO) {
            followActions.insertYouUnFollowed(YouUnFollowed(user.id, user.username, user.fullName, user.profilePicUrl, false, user.requestedByViewer, true))
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateFollowerFlag(user.id, false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateGainFollowerFlag(user.id, false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateLostFollowerFlag(user.id, false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.removeFollowing(user.id)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateFollowerCacheFlag(user.id, false)
        }
    }

    /**
     * Sets both flags to false for this user in all five tables, using the two-flag update
     * variants.
     */
    private fun applyCancelFollowing(user: UserCommon) {
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateFollowerFlags(user.id, false, false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateGainFollowerFlags(user.id, false, false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateLostFollowerFlags(user.id, false, false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateYouUnFollowedFlags(user.id, false, false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateFollowerCacheFlags(user.id, false, false)
        }
    }

    /**
     * Drops the user from the follower tables and records the user as a lost follower; the three
     * jobs are unordered.
     */
    private fun applyRemoved(user: UserCommon) {
        viewModelScope.launch(Dispatchers.IO) {
            followActions.removeFollower(user.id)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.removeFollowerCache(user.id)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.insertLostFollower(LostFollower(user.id, user.username, user.fullName, user.profilePicUrl, user.followedByViewer, user.requestedByViewer, false, true))
        }
    }

    /**
     * Inserts the accepted user into the follower and gain tables and removes any pending or lost
     * entry, each as a separate concurrent job.
     */
    private fun applyFollowerChange(value: FollowState) {
        viewModelScope.launch(Dispatchers.IO) {
            followActions.insertFollower(Follower(value.user.id, value.user.username, value.user.fullName, value.user.profilePicUrl, value.followedByViewer, value.requestedByViewer, false))
        }
        viewModelScope.launch(Dispatchers.IO) {
            // isRefreshing is read when this job runs, not when the event arrived.
            if(!isRefreshing){
                followActions.insertFollowerCache(FollowerCache(value.user.id, value.user.username, value.user.fullName, value.user.profilePicUrl, value.followedByViewer, value.requestedByViewer))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.insertGainFollower(GainFollower(value.user.id, value.user.username, value.user.fullName, value.user.profilePicUrl, value.followedByViewer, value.requestedByViewer, false, true))
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.removeFollowerPending(value.user.id)
        }
        viewModelScope.launch(Dispatchers.IO) {
            followActions.removeLostFollower(value.user.id)
        }
    }

    /**
     * Clears the in-progress flag that handleFollowEvent set, so the user's buttons can be used
     * again after a failed or unrecognized result.
     */
    private fun setFollowStatus(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            followActions.updateAllFollowState(id, false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every subscription added above and leaves the container itself usable.
        disposables.clear()
    }
}
