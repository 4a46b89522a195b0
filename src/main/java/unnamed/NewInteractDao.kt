/*
 * NewInteract rows with a full wipe, bulk insert, paged readers and an observable count;
 * getViewers returns Viewer rows as a MutableList at call time.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.NewInteract
import com.talmetec.followers.model.Viewer

interface NewInteractDao{

    fun deleteAll()

    fun insertAll(users: List<NewInteract>)

    fun pagedAll(): DataSource.Factory<Int, NewInteract>

    fun pagedByKeyword(keyword: String): DataSource.Factory<Int, NewInteract>

    fun getViewers(): MutableList<Viewer>

    fun countLive(): LiveData<Int>
}
