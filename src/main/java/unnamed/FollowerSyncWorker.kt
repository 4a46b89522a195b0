/*
 * Works out the follower changes as a fixed chain of steps that share the gained and lost lists.
 * The chain finds gained followers, saves them, collects lost followers, reverses that list, saves
 * it, and then adds lost followings. Each step runs on IO and is awaited before the next one
 * starts, so every step sees the lists as the step before left them.
 */
package unnamed

import com.talmetec.followers.model.GainFollower
import com.talmetec.followers.model.LostFollower
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FollowerSyncWorker (private val syncViewModel: SyncViewModel, private val skip: Boolean,
                          private val gainedFollowers: ArrayList<GainFollower>,
                          private val lostFollowers: ArrayList<LostFollower>) {

    suspend fun run(scope: CoroutineScope) {
        // When skip is set, nothing runs and both lists stay as they were passed in.
        if (skip) return

        // A single cache read feeds both the gained and the lost comparison, so both work from the
        // same snapshot.
        val cachedFollowers = syncViewModel.followerCacheRepository.getAll()

        scope.async(Dispatchers.IO) {
            FindGainedFollowers(syncViewModel, cachedFollowers, gainedFollowers).run()
        }.await()
        scope.async(Dispatchers.IO) {
            SaveGainedFollowers(syncViewModel, gainedFollowers).run()
        }.await()
        scope.async(Dispatchers.IO) {
            CollectLostFollowers(syncViewModel, cachedFollowers, lostFollowers).run()
        }.await()
        scope.async(Dispatchers.IO) {
            ApplyLostFollowers(lostFollowers).run()
        }.await()
        scope.async(Dispatchers.IO) {
            SaveLostFollowers(syncViewModel, lostFollowers).run()
        }.await()
        // This step runs after saving, so the lost followings it finds reach only the static list
        // and not the saved one.
        scope.async(Dispatchers.IO) {
            FindLostFollowers(syncViewModel, lostFollowers).run()
        }.await()
    }
}
