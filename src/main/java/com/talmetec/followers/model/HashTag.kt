/*
 * Mutable tag name paired with a media id; count starts at 0 and myId starts null.
 */
package com.talmetec.followers.model

class HashTag {
    var myId: Long? = null
    var name: String? = null
    var idMedia: String? = null
    var count: Int = 0

    constructor()

    constructor(name: String, idMedia: String) {
        this.name = name
        this.idMedia = idMedia
    }
}
