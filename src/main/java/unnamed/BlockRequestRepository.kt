/*
 * Loads a user's media timeline page by page and unpacks each post into SyncViewModel's shared
 * lists. block hands walkMediaPages the service, the disposables, resultState and two callbacks:
 * one stores the timeline total, and addPost runs for every post node. addPost adds one Media row,
 * then the pictures, likers, commenters, tagged users and hashtags. Each of these rows carries the
 * post id, so it can be matched back to its post. Observers follow the load through getStatus.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.Commenter
import com.talmetec.followers.model.HashTag
import com.talmetec.followers.model.Image
import com.talmetec.followers.model.Liker
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.UserTag
import com.talmetec.followers.model.Video
import com.talmetec.followers.model.media.Node
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern

/**
 * Pages through the user's media timeline into the shared SyncViewModel lists: one Media row per
 * post, an Image or Video row per picture (one per child of a multi-picture post), and the
 * likers, commenters, tagged users and caption hashtags of each post.
 */
class BlockRequestRepository(private val apiService: ApiService, private val disposables: CompositeDisposable) {
    private val resultState = SingleLiveEvent<NetworkState>()
    private val hashTagPattern = Pattern.compile("(#\\w+)")

    fun getStatus(): LiveData<NetworkState> {
        return resultState
    }

    /**
     * An empty after starts at the newest post; each page with a next page loads the next one.
     * The timeline's total count is kept as SyncViewModel.loadedCount, the media progress total.
     */
    fun block(id: String, after: String) {
        walkMediaPages(apiService, disposables, resultState, id, after, { SyncViewModel.loadedCount = it }, ::addPost)
    }

    private fun addPost(node: Node) {
        // Only the first caption edge is read. A post without one gets "" and therefore no
        // hashtags.
        val caption = node.edgeMediaToCaption.edges.firstOrNull()?.node?.text ?: ""
        // A non-null edgeSidecarToChildren marks a multi-picture post. It sets the Media row's
        // last flag and chooses the picture branch below.
        val children = node.edgeSidecarToChildren
        SyncViewModel.medias.add(
            Media(
                node.id,
                node.shortcode,
                node.takenAtTimestamp,
                caption,
                node.displayUrl,
                node.videoUrl ?: "",
                node.edgeMediaToComment.count,
                node.edgeMediaPreviewLike.count,
                node.isVideo,
                node.videoViewCount,
                children != null
            )
        )
        // A single post adds its own picture. A post with three children adds three Image or Video
        // rows and none from the post's own displayUrl.
        if (children == null) {
            addPicture(node.id, node.takenAtTimestamp, node.displayUrl, node.isVideo, node.videoUrl, node.videoViewCount)
        } else {
            for (child in children.edges) {
                addPicture(node.id, node.takenAtTimestamp, child.node.displayUrl, child.node.isVideo,
                    child.node.videoUrl, child.node.videoViewCount)
            }
        }
        // These rows come from the edges listed in the node, not from the counts stored on the
        // Media row above.
        for (like in node.edgeMediaPreviewLike.edges) {
            SyncViewModel.likers.add(Liker(like.node.id, like.node.username, like.node.profilePicUrl, node.id))
        }
        for (comment in node.edgeMediaToComment.edges) {
            val owner = comment.node.owner
            // A user who commented twice yields two Commenter rows, one per comment edge.
            SyncViewModel.commenters.add(Commenter(owner.id, owner.username, owner.profilePicUrl ?: "", node.id))
        }
        for (tag in node.edgeMediaToTaggedUser.edges) {
            val user = tag.node.user
            SyncViewModel.userTags.add(UserTag(user.id, user.username, user.fullName ?: "", user.profilePicUrl ?: "", node.id))
        }
        val matcher = hashTagPattern.matcher(caption)
        while (matcher.find()) {
            // group(1) spans the whole match, so it is never null after a successful find. A tag
            // repeated in one caption adds a row each time.
            SyncViewModel.hashTags.add(HashTag(matcher.group(1)!!, node.id))
        }
    }

    private fun addPicture(idMedia: String, takenAt: Int, displayUrl: String, isVideo: Boolean, videoUrl: String, viewCount: Int) {
        if (isVideo) {
            SyncViewModel.videos.add(Video(displayUrl, videoUrl, viewCount, idMedia).apply { takenAtTimestamp = takenAt.toLong() })
        } else {
            SyncViewModel.images.add(Image(displayUrl, idMedia))
        }
    }
}
