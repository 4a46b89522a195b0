/*
 * Bulk insert and full wipe of Image rows; no readers are declared.
 */
package unnamed

import com.talmetec.followers.model.Image

interface ImageDao{

    fun insertAll(media: List<Image>)

    fun deleteAll()

}
