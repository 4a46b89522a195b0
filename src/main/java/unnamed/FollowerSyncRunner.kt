/*
 * Runs the follower sync worker on the IO dispatcher and waits for it before calling
 * saveFollowData. Because of that wait, saving only starts once the gained and lost lists are
 * filled or the worker has skipped.
 */
package unnamed

import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.LostFollower
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FollowerSyncRunner (private val syncViewModel: SyncViewModel, private val skip: Boolean, private val gainedFollowers: ArrayList<GainFollower>,
                          private val lostFollowers: ArrayList<LostFollower>){

    suspend fun run(scope: CoroutineScope) {
        // Calling async and awaiting it at once keeps this coroutine suspended until the worker
        // returns, and rethrows any failure from it.
        scope.async(Dispatchers.IO) {
            FollowerSyncWorker(syncViewModel, skip,gainedFollowers, lostFollowers).run(this)
        }.await()
        syncViewModel.saveFollowData()
    }
}
