/*
 * Mutable user record with follow and request flags, a new marker and a load flag, and every field
 * is nullable.
 */
package com.talmetec.followers.model

class YouUnFollowed {

    /**
     * Neither constructor sets this, so it stays null until assigned.
     */
    var myId: Long? = null

    var id: Long? = null

    var username: String? = null

    var fullName: String? = null

    var profilePicUrl: String? = null

    var followedByViewer: Boolean? = null

    var requestedByViewer: Boolean? = null

    var isNew: Boolean? = null

    /**
     * Starts as false rather than null, and neither constructor changes it.
     */
    var isLoad: Boolean? = false

    constructor(id: Long?, username: String?, fullName: String?, profilePicUrl: String?, followedByViewer: Boolean?, requestedByViewer: Boolean?, isNew: Boolean?){
        this.id = id
        this.username = username
        this.fullName = fullName
        this.profilePicUrl = profilePicUrl
        this.followedByViewer = followedByViewer
        this.requestedByViewer = requestedByViewer
        this.isNew = isNew
    }

    constructor()
}
