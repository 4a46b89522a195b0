/*
 * Bulk insert and full wipe of Video rows, with no readers.
 */
package unnamed

import com.talmetec.followers.model.Video

interface VideoDao{

    fun insertAll(media: List<Video>)

    fun deleteAll()

}
