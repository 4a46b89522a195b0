/*
 * Mutable record of a user tied to a media id, with like and comment counters.
 */
package com.talmetec.followers.model

class Liker {
    var myId: Long? = null
    var id: Long? = null
    var userName: String? = null
    var profilePicUrl: String? = null
    var idMedia: String? = null
    /**
     * Counters start at zero, and neither constructor sets them or myId.
     */
    var countLike: Int = 0
    var countComment: Int = 0

    constructor()

    constructor(id: Long, userName: String, profilePicUrl: String, idMedia: String) {
        this.id = id
        this.userName = userName
        this.profilePicUrl = profilePicUrl
        this.idMedia = idMedia
    }
}
