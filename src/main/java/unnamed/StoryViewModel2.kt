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
     * Each call builds a new paged LiveData, so keep and observe one instance. Throws if
     * AppUtils.instance is null.
     */
    fun getStories(): LiveData<PagedList<Story24h>> {
        return LivePagedListBuilder(
            storyDao.pagedAll(), AppUtils.instance!!.getPagedConfig()
        ).build()
    }

    fun getStoryCount(): LiveData<Int> {
        return storyDao.countLive()
    }

    fun getNewStoryCount(): LiveData<Int> {
        return storyDao.countActiveLive()
    }

    /**
     * Synchronous read. Room rejects main-thread queries by default, so call this from a
     * background thread.
     */
    fun getStoryList(): List<Story24h> {
        return storyDao.getAll()
    }

    fun getStoryIds(): LiveData<List<String>> {
        return storyDao.getUsernamesLive();
    }
}
