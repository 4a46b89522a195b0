/*
 * Stores the lost followers in the block store and passes their count to recordBlockCount. With an
 * empty list, zero is recorded.
 */
package unnamed

import com.talmetec.followers.model.LostFollower

class SaveLostFollowers(private val syncViewModel: SyncViewModel, private val lostFollowers: ArrayList<LostFollower>) {

    suspend fun run() {
        syncViewModel.blockRepository.insertAll(lostFollowers)
        syncViewModel.unBlockRepository.recordBlockCount(lostFollowers.size)
    }
}
