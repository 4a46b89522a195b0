/*
 * Passes StoryViewModel2's paged stories and two counts to the UI. The list is read from the
 * repository on first access, and the counts are read at construction.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.talmetec.followers.model.Story24h

class StoryViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = StoryViewModel2(application)

    private val stories = lazy { repository.stories }
    val storiesLiveData: LiveData<PagedList<Story24h>> get() = stories.value

    val firstCount = repository.newStoryCount
    val secondCount = repository.storyCount

}
