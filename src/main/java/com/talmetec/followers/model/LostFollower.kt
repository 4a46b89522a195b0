/*
 * Mutable record of a user profile, with every field nullable, plus viewer follow and request
 * flags and load and new markers.
 */
package com.talmetec.followers.model

class LostFollower {
    var myId: Long? = null
    var id: Long? = null
    var username: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    var followedByViewer: Boolean? = null
    var requestedByViewer: Boolean? = null
    var isLoad: Boolean? = null
    var isNew: Boolean? = null
    

    /**
     * The no-argument constructor leaves every field null.
     */
    constructor()

    /**
     * Sets every field except myId, which stays null; every argument may itself be null.
     */
    constructor(
        id: Long?,
        username: String?,
        fullName: String?,
        profilePicUrl: String?,
        followedByViewer: Boolean?,
        requestedByViewer: Boolean?,
        isLoad: Boolean?,
        isNew: Boolean?
    ) {
        this.id = id
        this.username = username
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.followedByViewer = followedByViewer
        this.requestedByViewer = requestedByViewer
        this.isLoad = isLoad
        this.isNew = isNew
    }

}
