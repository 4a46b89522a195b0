/*
 * Follower-shaped holder with an extra nullable isAccept flag; every field starts null.
 */
package com.talmetec.followers.model

class FollowerPending {

    var myId: Long? = null
    var id: Long? = null
    var username: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    var followedByViewer: Boolean? = null
    var requestedByViewer: Boolean? = null
    var isLoad: Boolean? = null
    var isAccept: Boolean? = null

    constructor()

    /**
     * Fills every field except myId; isLoad and isAccept are Boolean?, so callers must handle null
     * separately from false.
     */
    constructor(id: Long?, username: String?, fullName: String?, profilePicUrl: String?, followedByViewer: Boolean?, requestedByViewer: Boolean?, isLoad: Boolean?, isAccept: Boolean?) {
        this.id = id
        this.username = username
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.followedByViewer = followedByViewer
        this.requestedByViewer = requestedByViewer
        this.isLoad = isLoad
        this.isAccept = isAccept
    }
}
