/*
 * Mutable holder for one follower row; every field is nullable and starts null.
 */
package com.talmetec.followers.model

class Follower {
    var myId: Long? = null
    var id: Long? = null
    var username: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    var followedByViewer: Boolean? = null
    var requestedByViewer: Boolean? = null
    var isLoad: Boolean? = null

    constructor()

    /**
     * Sets every field except myId, which stays null until it is assigned separately.
     */
    constructor(id: Long?, username: String?, fullName: String?, profilePicUrl: String?, followedByViewer: Boolean?, requestedByViewer: Boolean?, isLoad: Boolean?) {
        this.id = id
        this.username = username
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.followedByViewer = followedByViewer
        this.requestedByViewer = requestedByViewer
        this.isLoad = isLoad
    }
}
