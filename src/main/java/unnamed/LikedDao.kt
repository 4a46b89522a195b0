/*
 * Bulk insert, full wipe and a per-user count for Liked rows.
 */
package unnamed

import com.talmetec.followers.model.Liked

interface LikedDao{

    fun insertAll(media: List<Liked>)

    fun deleteAll()

    fun countByUser(userid: Long): Int

}
