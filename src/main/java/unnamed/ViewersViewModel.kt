/*
 * Loads the viewers of each story, one story at a time, and posts loaded_all once every story has
 * been handled. Progress lives in the companion object, so it is shared by all instances and
 * survives recreating the ViewModel. After a full pass, shouldLoadAll is false and new instances
 * only post loaded_all.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.talmetec.followers.model.Story24h
import com.talmetec.followers.model.Viewer
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class ViewersViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    private val viewerRepository = ViewerViewModel(application, ApiProvider.apiService, disposables)
    private val storyRepository = StoryViewModel2(application)

    companion object {
        // Shared by every instance and emptied when the last story has been processed.
        val viewers = ArrayList<Viewer>()
        var shouldLoadAll = true
        var currentIndex = 0
    }

    private val stories = ArrayList<Story24h>()

    private val messages = MutableLiveData<String>()
    val messageValue: LiveData<String> by lazy { messages }

    val viewerList: LiveData<PagedList<Viewer>> = viewerRepository.getViewers()

    val firstCount = storyRepository.newStoryCount
    val secondCount = storyRepository.storyCount

    init {
        // Only while shouldLoadAll is true does construction fetch stories. Otherwise it just
        // reports that loading is complete.
        if (shouldLoadAll) {
            // Load the stories first, then start fetching their viewers
            runBlocking {
                val task = async(Dispatchers.IO){
                    stories.addAll(storyRepository.getStoryList())
                    viewerRepository.clearViewers()
                }
                task.await()
                // runBlocking waits for its child coroutines, so init returns only after this
                // first loadViewers call has finished.
                async(Dispatchers.IO){
                    loadViewers(false)
                }
            }
        } else messages.postValue("loaded_all")
    }

    fun sendInput(input: String) {
        viewerRepository.getQueryLiveData().value = input
    }

    private fun resetRepository() {
        viewerRepository.saveViewers()
    }

    val viewerState get() = viewerRepository.getViewerDetails()

    /**
     * With isReload, a 3-second pause comes before the attempt. While currentIndex is inside
     * stories, it requests details for that story's id, using 0 when the id is null. Otherwise it
     * saves viewers, resets the shared state and posts loaded_all. For example, with three
     * stories, currentIndex 3 takes the reset branch.
     */
    fun loadViewers(isReload: Boolean) {
        runBlocking {
            if (isReload) delay(3000)
            if (currentIndex < stories.size) {
                viewerRepository.loadViewerDetail(stories[currentIndex].id ?: 0)
            } else {
                // All stories processed: persist and reset the loading state
                async(Dispatchers.IO) {
                    resetRepository()
                }.await()
                viewers.clear()
                // Clearing the flag and index makes later instances skip loading and report
                // loaded_all.
                shouldLoadAll = false
                currentIndex = 0
                messages.postValue("loaded_all")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
