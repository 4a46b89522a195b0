/*
 * Exposes four counts as LiveData, each taken once at construction from one of two repositories:
 * two from StoryViewModel2 and two from CurrentUserViewModel. Nothing here refreshes them, so
 * updates come only from the repositories' own LiveData.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class FollowStatsViewModel(application: Application) : AndroidViewModel(application) {

    private val statsRepository = CurrentUserViewModel(application, null)
    private val followRepository = StoryViewModel2(application)

    val followingCount: LiveData<Int> = followRepository.storyCount
    val followersCount: LiveData<Int> = followRepository.newStoryCount
    val likesCount: LiveData<Int> = statsRepository.getNewFollowersCount()
    val commentsCount: LiveData<Int> = statsRepository.getLostFollowersCount()

}
