/*
 * Appends to the static SyncViewModel.lostFollowers list each cached following whose id is missing
 * from the current followings. It then appends every entry of the list passed in.
 */
package unnamed

import com.talmetec.followers.model.LostFollower

class FindLostFollowers(private val syncViewModel: SyncViewModel, private val lostFollowers: ArrayList<LostFollower>) {

    suspend fun run() {
        val cached = syncViewModel.followingCache
        for (f in cached) {
            var isExist = false
            // SyncViewModel.followings is called again for every cached entry, so work grows as cached
            // times current.
            for (newF in SyncViewModel.followings) {
                if (newF.id == f.id) {
                    isExist = true
                    break
                }

            }
            if (!isExist) {
                // Entries go to the static list, not to the constructor list, which this class
                // only reads.
                SyncViewModel.lostFollowers.add(LostFollower(f.id, f.username, f.fullName, f.profilePicUrl, f.followedByViewer, f.requestedByViewer, false, true))
            }
        }
        // These follow the newly found entries, and nothing removes duplicate ids between the two
        // sources.
        SyncViewModel.lostFollowers.addAll(lostFollowers)
    }
}
