/*
 * Mutable record of a user profile with a new marker; unlike the other models, its id is a String.
 */
package com.talmetec.followers.model

class UserBlockMe {
    var id: String? = null
    var userName: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    var isNew: Boolean? = null

    /**
     * Leaves all fields null until they are set.
     */
    constructor()

    constructor(
        id: String,
        userName: String,
        fullName: String,
        profilePicUrl: String,
        isNew: Boolean
    ) {
        this.id = id
        this.userName = userName
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.isNew = isNew
    }
}
