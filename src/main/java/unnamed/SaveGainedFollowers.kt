/*
 * Stores the gained followers in the pending-follower store and passes their count to
 * recordUnfollowCount. With an empty list, zero is recorded.
 */
package unnamed

import com.talmetec.followers.model.GainFollower

class SaveGainedFollowers(private val syncViewModel: SyncViewModel, private val gainedFollowers: ArrayList<GainFollower>) {

    suspend fun run() {
        syncViewModel.pendingFollowerRepository.insertAll(gainedFollowers)
        syncViewModel.unBlockRepository.recordUnfollowCount(gainedFollowers.size)
    }
}
