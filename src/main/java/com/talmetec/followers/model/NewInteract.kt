/*
 * Mutable record of a user interaction, classified by the type codes in the companion object.
 */
package com.talmetec.followers.model

class NewInteract {
    var myId: Long? = null
    var id: Long? = null
    var userName: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    /**
     * type defaults to 0, which equals TYPE_WATCH_STORY, when the no-argument constructor is used.
     */
    var type: Int = 0
    /**
     * timeAt starts at 0 rather than null.
     */
    var timeAt : Long? = 0L

    companion object {
        const val TYPE_WATCH_STORY = 0
        const val TYPE_LIKE = 1
        const val TYPE_COMMENT = 2
    }

    constructor()

    constructor(
        id: Long,
        userName: String,
        fullName: String,
        profilePicUrl: String,
        timeAt: Long,
        type: Int,
    ) {
        this.id = id
        this.userName = userName
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.timeAt = timeAt
        this.type = type
    }
}
