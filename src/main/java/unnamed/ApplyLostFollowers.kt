/*
 * Reverses, in place, the lost-follower list it shares with its caller.
 */
package unnamed

import com.talmetec.followers.model.LostFollower

class ApplyLostFollowers(private val lostFollowers: ArrayList<LostFollower>) {

    suspend fun run() {
        lostFollowers.reverse()
    }
}
