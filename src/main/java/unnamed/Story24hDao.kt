/*
 * Story24h rows with a full wipe, bulk insert, paged and one-shot full reads, observable counts
 * and a username list, and plain Int counts from countViewed and countUnviewed.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.talmetec.followers.model.Story24h

interface Story24hDao {

    fun deleteAll()

    fun insertAll(users: List<Story24h>)

    fun pagedAll(): DataSource.Factory<Int, Story24h>

    fun getAll(): MutableList<Story24h>

    fun countLive(): LiveData<Int>

    fun countActiveLive(): LiveData<Int>

    fun countViewed(): Int

    fun countUnviewed(): Int

    fun getUsernamesLive(): LiveData<List<String>>

}
