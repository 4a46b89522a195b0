/*
 * Reads stored stories from Room as a paged list, total and active counts, a one-shot list and a
 * live list of usernames.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Story24h

class StoryViewModel2(application: Application) {

    private val storyDao: Story24hDao = UserDataRoomDB.getCurrentDatabase(application).getLostDao()

    /**
     * Each read of this property runs LivePagedListBuilder again, so two reads give two separate
     * LiveData instances, each with its own paging.
     */
    val stories: LiveData<PagedList<Story24h>> get() {
        return LivePagedListBuilder(
            storyDao.pagedAll(), AppUtils.pagedConfig()
        ).build()
    }

    val storyCount: LiveData<Int> get() {
        return storyDao.countLive()
    }

    val newStoryCount: LiveData<Int> get() {
        return storyDao.countActiveLive()
    }

    fun getStoryList(): List<Story24h> {
        return storyDao.getAll()
    }

    val storyIds: LiveData<List<String>> get() {
        return storyDao.getUsernamesLive();
    }
}
