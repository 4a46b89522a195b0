/*
 * Mutable holder for one commenter on a media item, with like and comment counters starting at
 * zero.
 */
package com.talmetec.followers.model

class Commenter {
    var myId: Long? = null
    var id: Long? = null
    var userName: String? = null
    var profilePicUrl: String? = null
    var idMedia: String? = null
    var countLike: Int = 0
    var countComment: Int = 0

    constructor()

    /**
     * Leaves myId null and both counters at zero.
     */
    constructor(id: Long, userName: String, profilePicUrl: String, idMedia: String) {
        this.id = id
        this.userName = userName
        this.profilePicUrl = profilePicUrl
        this.idMedia = idMedia
    }
}
