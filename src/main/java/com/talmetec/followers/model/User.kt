/*
 * Mutable record of an account profile: identity, follower and following counts, cookie, privacy
 * and verification flags, and gain counters.
 */
package com.talmetec.followers.model

class User {

    var myId: Long? = null
    var id: Long? = null
    var username: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    var followerCount: Int? = null
    var followingCount: Int? = null
    var cookie: String? = null
    var isPrivate: Boolean? = null
    var isVerified: Boolean? = null
    /**
     * Gain counters start at 0 and neither constructor sets them, so they keep that value until
     * assigned.
     */
    var gainPost: Int? = 0
    var gainLike: Int? = 0
    var gainComment: Int? = 0
    var gainVideoView: Int? = 0
    var gainStory: Int? = 0
    var gainStoryView: Int? = 0

    constructor()

    /**
     * Parameter userName is stored in the username property; myId stays null and the gain counters
     * keep their defaults.
     */
    constructor(
        id: Long,
        userName: String,
        fullName: String,
        profilePicUrl: String,
        followerCount: Int,
        followingCount: Int,
        cookie: String,
        isPrivate: Boolean,
        isVerified: Boolean
    ) {
        this.id = id
        this.username = userName
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.followerCount = followerCount
        this.followingCount = followingCount
        this.cookie = cookie
        this.isPrivate = isPrivate
        this.isVerified = isVerified
    }

}
