/*
 * UserTag rows paged all, by user, by a start value, by a nullable keyword or by combinations of
 * these, with bulk insert, a full wipe and a plain Int per-user count.
 */
package unnamed

import androidx.paging.DataSource
import com.talmetec.followers.model.UserTag

interface UserTagDao{

    fun insertAll(usertags: List<UserTag>)

    fun pagedAll(): DataSource.Factory<Int,UserTag>

    fun pagedByUser(userid: Long): DataSource.Factory<Int,UserTag>

    fun pagedByUserKeyword(userid: Long,keyword: String?): DataSource.Factory<Int,UserTag>

    /**
     * Range readers take a user id and one start bound, with no end.
     */
    fun pagedByUserRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,UserTag>

    fun pagedByUserRangeKeyword(userid: Long,rangeStart: Long,keyword: String?): DataSource.Factory<Int,UserTag>

    fun pagedByKeyword(keyword: String?): DataSource.Factory<Int,UserTag>


    fun deleteAll()

    fun countByUser(userid: Long): Int

}
