/*
 * Follower-shaped holder without myId or isLoad; the no-argument constructor leaves all six fields
 * null.
 */
package com.talmetec.followers.model

class FollowerCache {

    var id: Long? = null
    var username: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    var followedByViewer: Boolean? = null
    var requestedByViewer: Boolean? = null

    constructor()

    /**
     * Sets all six fields, so an instance built this way has no field left unassigned.
     */
    constructor(id: Long?, username: String?, fullName: String?, profilePicUrl: String?, followedByViewer: Boolean?, requestedByViewer: Boolean?) {
        this.id = id
        this.username = username
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.followedByViewer = followedByViewer
        this.requestedByViewer = requestedByViewer
    }
}
