/*
 * Mutable record that links a tagged user's profile fields to a media id, with a count that starts
 * at zero.
 */
package com.talmetec.followers.model

class UserTag {

    /**
     * Neither constructor sets this, so it stays null until assigned.
     */
    var myId: Long? = null

    var idTagUser: Long? = null

    var userNameTagUser: String? = null

    var fullNameTagUser: String? = null

    var profilePicUrlTagUser: String? = null

    var idMedia: String? = null

    var count: Int = 0

    constructor(idTagUser: Long, userNameTagUser: String, fullNameTagUser: String, profilePicUrlTagUser: String, idMedia: String){
        this.idTagUser = idTagUser
        this.userNameTagUser = userNameTagUser
        this.fullNameTagUser = fullNameTagUser
        this.profilePicUrlTagUser = profilePicUrlTagUser
        this.idMedia = idMedia
    }

    constructor()
}
