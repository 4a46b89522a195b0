// A stand-in for the social network's web API: the shape of the hand-written JSON data file it serves.
package stubs.api

/**
 * The whole data file. Relations name accounts by username: follows["bob"] = ["alice"] means bob
 * follows alice; pending = follow requests not yet approved (requester → targets); blocks =
 * blocker → blocked; sessions = session token → username (login adds one).
 */
class Data(
    val accounts: MutableList<Account> = mutableListOf(),
    val follows: MutableMap<String, MutableList<String>> = mutableMapOf(),
    val pending: MutableMap<String, MutableList<String>> = mutableMapOf(),
    val blocks: MutableMap<String, MutableList<String>> = mutableMapOf(),
    val posts: List<Post> = listOf(),
    val stories: List<Story> = listOf(),
    val sessions: MutableMap<String, String> = mutableMapOf()
)

class Account(
    val pk: Long = 0,
    val username: String = "",
    val fullName: String = "",
    val password: String = "",
    val isPrivate: Boolean = false,
    val isVerified: Boolean = false,
    val profilePicUrl: String = ""
)

/** A post, or one child of a multi-picture post (children use pk, the media fields and tagged). */
class Post(
    val pk: Long = 0,
    val owner: String = "",
    val shortcode: String = "",
    val caption: String = "",
    val takenAt: Long = 0,
    val isVideo: Boolean = false,
    val displayUrl: String = "",
    val videoUrl: String? = null,
    val videoViewCount: Int = 0,
    val likers: List<String> = listOf(),
    val comments: List<Comment> = listOf(),
    val tagged: List<String> = listOf(),
    val children: List<Post> = listOf()
)

class Comment(val by: String = "", val text: String = "")

/** A story item; without taken_at it counts as posted now, so it never expires. */
class Story(
    val pk: Long = 0,
    val owner: String = "",
    val takenAt: Long? = null,
    val isVideo: Boolean = false,
    val displayUrl: String = "",
    val videoUrl: String? = null,
    val viewers: List<String> = listOf()
)
