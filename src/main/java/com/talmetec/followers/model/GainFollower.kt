/*
 * Follower-shaped holder with an extra nullable isNew flag; all fields start null.
 */
package com.talmetec.followers.model

class GainFollower {
    var myId: Long? = null
    var id: Long? = null
    var username: String? = null
    var fullName: String? = null
    var profilePicUrl: String? = null
    var followedByViewer: Boolean? = null
    var requestedByViewer: Boolean? = null
    var isLoad: Boolean? = null
    var isNew: Boolean? = null

    constructor()

    /**
     * Fills every field except myId; because isNew is Boolean?, a check such as isNew == true is
     * needed to treat null as false.
     */
    constructor(id: Long?, username: String?, fullName: String?, profilePicUrl: String?, followedByViewer: Boolean?, requestedByViewer: Boolean?, isLoad: Boolean?, isNew: Boolean?) {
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
