/*
 * Viewer rows with bulk insert, a full wipe, and paged readers either unfiltered or filtered by a
 * non-null keyword.
 */
package unnamed

import androidx.paging.DataSource
import com.talmetec.followers.model.Viewer

interface ViewerDao{

    fun pagedAll(): DataSource.Factory<Int, Viewer>

    fun pagedByKeyword(keyword: String): DataSource.Factory<Int, Viewer>

    fun insertAll(viewers: List<Viewer>)

    fun deleteAll()
}
