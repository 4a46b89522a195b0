/*
 * Finds cached followers whose id is missing from the current follower list and appends each one
 * to the shared lost list, first deleting it from the pending-follower store. The search is a
 * nested scan by id, so the cost grows as cached entries times current followers.
 */
package unnamed

import com.talmetec.followers.model.FollowerCache
import com.talmetec.followers.model.LostFollower

class CollectLostFollowers(private val syncViewModel: SyncViewModel, private val cachedFollowers: List<FollowerCache>,
                           private val lostFollowers: ArrayList<LostFollower>) {

    suspend fun run() {
        for (cacheF in cachedFollowers) {
            var isExist = false
            for (newF in SyncViewModel.followers) {
                if (cacheF.id == newF.id) {
                    isExist = true
                    break
                }
            }
            if (!isExist) {
                // This stays false unless the same id appears among the current followings.
                var isEdgeByViewer = false
                for (f in SyncViewModel.followings) {
                    if (f.id == cacheF.id) {
                        isEdgeByViewer = true
                        break
                    }
                }
                // The !! throws on a null cached id, leaving any earlier deletions and appends in
                // place.
                syncViewModel.pendingFollowerRepository.deleteById(cacheF.id!!)
                lostFollowers.add(LostFollower(cacheF.id, cacheF.username, cacheF.fullName,
                        cacheF.profilePicUrl, isEdgeByViewer, cacheF.requestedByViewer,
                        false, true))
            }
        }
    }
}
