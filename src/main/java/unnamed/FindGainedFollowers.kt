/*
 * Records as gained each current follower whose id is missing from the cached snapshot, deleting
 * that id from the block store before appending it. Matching is by id only, through a nested scan
 * that costs current followers times cached entries.
 */
package unnamed

import com.talmetec.followers.model.FollowerCache
import com.talmetec.followers.model.GainFollower

class FindGainedFollowers(private val syncViewModel: SyncViewModel, private val cachedFollowers: List<FollowerCache>,
                          private val gainedFollowers: ArrayList<GainFollower>) {

    suspend fun run() {
        for (f in SyncViewModel.followers) {
            var isExist = false
            for (cached in cachedFollowers) {
                if (f.id == cached.id) {
                    isExist = true
                    break
                }
            }
            if (!isExist) {
                // The !! throws on a null id, and earlier entries stay processed.
                syncViewModel.blockRepository.deleteById(f.id!!)
                gainedFollowers.add(GainFollower(f.id, f.username, f.fullName, f.profilePicUrl, f.followedByViewer,
                        f.requestedByViewer, false, true))
            }
        }
    }
}
