/*
 * Paged read access to Commenter and LikeAndComment rows, plus bulk insert, a full wipe and a
 * per-user count. Most readers return a DataSource.Factory keyed by Int for androidx paging. They
 * form a grid of variants: all rows, or rows filtered by user id, by a rangeStart value, by a
 * nullable keyword, or by combinations of these, with a parallel family of Recent variants.
 * CommenterRepository in this document calls only insertAll and deleteAll.
 */
package unnamed

import androidx.paging.DataSource
import com.talmetec.followers.model.Commenter
import com.talmetec.followers.model.LikeAndComment

interface CommenterDao{

    fun insertAll(users: List<Commenter>)

    fun pagedAll(): DataSource.Factory<Int, Commenter>

    /**
     * The keyword is nullable here and in every other keyword variant of this interface, so a
     * caller may pass null instead of a string.
     */
    fun pagedByUserKeyword(userid: Long,keyword:String?): DataSource.Factory<Int,Commenter>

    fun pagedByKeyword(keyword:String?): DataSource.Factory<Int,Commenter>

    /**
     * Range variants take only a start bound next to the user id; no method in this interface
     * takes an end parameter.
     */
    fun pagedByUserRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,Commenter>

    fun pagedByUserRangeKeyword(userid: Long,rangeStart: Long,keyword:String?): DataSource.Factory<Int,Commenter>

    fun pagedRecent(): DataSource.Factory<Int, Commenter>

    fun pagedRecentByKeyword(keyword:String?): DataSource.Factory<Int,Commenter>

    fun pagedRecentByUser(userid: Long): DataSource.Factory<Int,Commenter>

    fun pagedRecentByUserKeyword(userid: Long, keyword:String?): DataSource.Factory<Int,Commenter>

    fun pagedRecentByUserRange(userid: Long,rangeStart: Long): DataSource.Factory<Int,Commenter>

    fun pagedRecentByUserRangeKeyword(userid: Long,rangeStart: Long,keyword: String?): DataSource.Factory<Int,Commenter>


    fun deleteAll()


    fun pagedLikeAndComments(): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsByKeyword(keyword:String?): DataSource.Factory<Int, LikeAndComment>


    /**
     * Unlike its LikeAndComment neighbours, this by-user reader yields Commenter rows.
     */
    fun pagedCommentsByUser(userid: Long): DataSource.Factory<Int, Commenter>

    fun pagedLikeAndCommentsByUserKeyword(userid: Long, keyword: String?): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsByUserRange(userid: Long, rangeStart: Long): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsByUserRangeKeyword(userid: Long, rangeStart: Long, keyword: String?): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsRecent(): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsRecentByKeyword(keyword:String?): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsRecentByUser(userid: Long): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsRecentByUserKeyword(userid: Long, keyword:String?): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsRecentByUserRange(userid: Long,rangeStart: Long): DataSource.Factory<Int, LikeAndComment>

    fun pagedLikeAndCommentsRecentByUserRangeKeyword(userid: Long,rangeStart: Long, keyword:String?): DataSource.Factory<Int, LikeAndComment>


    fun pagedLikeAndCommentsOf(userid: Long): DataSource.Factory<Int, LikeAndComment>

    /**
     * Returns a plain Int counted at call time, not LiveData.
     */
    fun countByUser(userid: Long): Int

}
