/*
 * Holds one story viewer. The full constructor sets everything except myId, which stays null; the
 * empty one leaves every field null and count at 0.
 */
package com.talmetec.followers.model

/**
 * A row of the viewer table: one user who viewed the account's stories, with how many times.
 */
class Viewer {
    var myId: Long? = null
    var id: Long? = null
    var userName: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    var count: Int = 0

    constructor()

    constructor(id: Long, userName: String, fullName: String, profilePicUrl: String, count: Int) {
        this.id = id
        this.userName = userName
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.count = count
    }
}
