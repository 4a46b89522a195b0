package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmetec.followers.model.Image
import com.talmetec.followers.model.User
import com.talmetec.followers.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class FollowerAnalyticsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Owns its own stores; images and videos are exposed straight from them, so loading here
     * updates those streams.
     */
    private var cacheStore = UserStatsViewModel(application)
    private var accountStore = CurrentUserViewModel(application, null)

    private val purchaseStateData = MutableLiveData<ActionResult>()

    val purchaseState: LiveData<ActionResult> by lazy { purchaseStateData }

    val images: LiveData<List<Image>> by lazy { cacheStore.getImages() }
    val videos: LiveData<List<Video>> by lazy { cacheStore.getVideos() }
    val user: LiveData<User> by lazy { accountStore.getCurrentUser() }

    // Loads images and videos in parallel without blocking the caller
    fun fetchProfile(id: String) {
        // The launched coroutine waits until both IO loads finish; the two
        // loads run concurrently, so total wait is the slower one.
        viewModelScope.launch {
            val imageDeferred = viewModelScope.async(Dispatchers.IO) {
                cacheStore.loadImages(id)
            }

            val videoDeferred = viewModelScope.async(Dispatchers.IO) {
                cacheStore.loadVideos(id)
            }

            // A failure in either load is rethrown here inside the launched coroutine.
            awaitAll(imageDeferred, videoDeferred)
        }
    }

    fun updatePurchaseState(payload: Int) {
        // Setting value directly requires the main thread; the permission check is re-read on
        // every call.
        purchaseStateData.value = ActionResult(
            AppUtils.hasStoragePermission(getApplication()), payload
        )
    }
}
