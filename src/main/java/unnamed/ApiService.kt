/*
 * Retrofit endpoints that each return an RxJava Single, which sends one HTTP request when
 * subscribed and emits the parsed model or an error. Paged reads take an "after" cursor to fetch
 * the next page. Ids are put into the relative path or added as query parameters.
 */
package unnamed

import com.talmetec.followers.model.follower.Follower
import com.talmetec.followers.model.following.Following
import com.talmetec.followers.model.friendship.Friendship
import com.talmetec.followers.model.friendship.FriendshipStatus
import com.talmetec.followers.model.liked.Liked
import com.talmetec.followers.model.media.Media
import com.talmetec.followers.model.story24h.Story24h
import com.talmetec.followers.model.user.User
import com.talmetec.followers.model.userpending.UserPending
import com.talmetec.followers.model.viewer.ViewerDetail
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {


    @GET("feed/liked")
    fun getLikedFeed(
    ): Single<Liked>

    /**
     * pk is a numeric Long media id, while every other path parameter here takes its id as a
     * String.
     */
    @GET("media/{pk}/list_reel_media_viewer")
    fun getStoryViewers(
        @Path("pk") pk: Long
    ): Single<ViewerDetail>


    @GET("friendships/pending")
    fun getPendingRequests(
        @Query("after") after: String
    ): Single<UserPending>

    /**
     * The hash and a page size of 50 are fixed in this path. Retrofit appends id and after as
     * extra query parameters.
     */
    @GET("query/?query_hash=e769aa130647d2354c40ea6a439bfc08&first=50")
    fun getMediaPage(
        @Query("id") id: String,
        @Query("after") after: String
    ): Single<Media>

    @GET("friendships/show/{id}/")
    fun getFriendship(
        @Path("id") id: String
    ): Single<Friendship>

    /**
     * Same pattern as getMediaPage: a fixed query id and 50 items per page, paged forward by the
     * after cursor.
     */
    @GET("query/?query_id=17851374694183129&first=50")
    fun getFollowerPage(
        @Query("id") id: String,
        @Query("after") after: String
    ): Single<Follower>

    @GET("users/{id}/info/")
    fun getUserInfo(
        @Path("id") id: String
    ): Single<User>

    @GET("feed/user/{id}/story")
    fun getStory(
        @Path("id") id: String
    ): Single<Story24h>


    @GET("friendships/{id}/following")
    fun getFollowing(
        @Path("id") id: String
    ): Single<Following>

    /**
     * A follow action: url is "friendships/<create|destroy|approve|remove_follower>/<id>/",
     * relative to the base URL, or absolute.
     */
    @POST
    fun postFriendship(
        @Url url: String
    ): Single<FriendshipStatus>
}
