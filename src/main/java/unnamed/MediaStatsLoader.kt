/*
 * Walks every page of an account's timeline media and counts the comments written by the current
 * user and the tags of that user; the user's id is read once at construction. Each ok page adds to
 * commentCount and taggedCount, and if another page exists, loadMediaStats calls itself at once
 * with the end cursor. Only the last page publishes the totals through getCommentCount and
 * getTaggedCount, followed by a loaded state. A failed page ends the walk with a failed state and
 * publishes no counts.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.media.EdgeMediaToComment
import com.talmetec.followers.model.media.EdgeMediaToTaggedUser
import com.talmetec.followers.model.media.Media
import com.orhanobut.hawk.Hawk
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MediaStatsLoader(private val apiService: ApiService, private val disposables: CompositeDisposable) {
    private val resultState = SingleLiveEvent<NetworkState>()
    private val commentCountLive = SingleLiveEvent<Int>()
    private val taggedCountLive = SingleLiveEvent<Int>()
    /**
     * Running totals for one walk, kept across its pages by the recursive calls.
     */
    private var commentCount = 0
    private var taggedCount = 0
    /**
     * Read from Hawk storage, with 0L used when nothing is stored under the key.
     */
    private val currentUserId = Hawk.get("id_user_current", 0L)

    fun getCommentCount(): LiveData<Int> {
        return commentCountLive
    }

    fun getTaggedCount(): LiveData<Int> {
        return taggedCountLive
    }

    fun getResult(): LiveData<NetworkState> {
        return resultState
    }

    fun loadMediaStats(id: String, after: String) {
        // A call with an empty cursor starts a new walk and zeroes the totals; recursive calls
        // pass a cursor and keep adding to them.
        if (after.isEmpty()) {
            commentCount = 0
            taggedCount = 0
        }
        try {
            // Posted for every page, so observers receive loading once per page during a walk.
            resultState.postValue(NetworkState("loading", null))
            disposables.add(
                apiService.getMediaPage(id, after)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ media ->
                        if (media.status == "ok") {
                            // The page is counted before the next-page check, so each page adds to
                            // the totals exactly once.
                            countOwnEngagement(media)
                            val userMedia = media.data?.user?.edgeOwnerToTimelineMedia
                            if (userMedia != null) {
                                if (userMedia.pageInfo.hasNextPage) {
                                    loadMediaStats(id, userMedia.pageInfo.endCursor)
                                } else {
                                    // Last page reached: the totals are now complete and can be
                                    // published.
                                    publishCounts()
                                }
                            } else {
                                publishCounts()
                            }
                        } else {
                            resultState.postValue(NetworkState("failed", media.status))
                        }
                    }, { e ->
                        resultState.postValue(NetworkState("failed", e.message))
                    })
            )
        } catch (e: Exception) {
            resultState.postValue(NetworkState("failed", e.message))
        }
    }

    private fun publishCounts() {
        commentCountLive.postValue(commentCount)
        taggedCountLive.postValue(taggedCount)
        resultState.postValue(NetworkState("loaded", null))
    }

    private fun countOwnComments(comment: EdgeMediaToComment) {
        for (node in comment.edges) {
            // Each comment whose owner id matches adds one: a post with three comments, two of
            // them by the current user, adds 2.
            if (currentUserId == node.node.owner.id) {
                commentCount++
            }
        }
    }

    private fun countOwnTags(user: EdgeMediaToTaggedUser) {
        for (node in user.edges) {
            // Each tag that names the current user adds one to taggedCount.
            if (currentUserId == node.node.user.id) {
                taggedCount++
            }
        }
    }

    private fun countOwnEngagement(media: Media) {
        media.data?.user?.edgeOwnerToTimelineMedia?.edges?.forEach { node ->
            countOwnComments(node.node.edgeMediaToComment)
            countOwnTags(node.node.edgeMediaToTaggedUser)
        }
    }
}
