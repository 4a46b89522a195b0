/*
 * Mutable display URL tied to a media id; neither constructor sets id, so it stays null.
 */
package com.talmetec.followers.model

class Image {
    var id: Int? = null
    var displayUrl: String? = null
    var idMedia: String? = null

    constructor()

    constructor(displayUrl: String, idMedia: String) {
        this.displayUrl = displayUrl
        this.idMedia = idMedia
    }
}
