/*
 * Serializable, mutable record of one video's URLs, view count and media id.
 */
package com.talmetec.followers.model

import java.io.Serializable

class Video : Serializable {

    /**
     * Neither constructor sets id or takenAtTimestamp, so both stay null until assigned.
     */
    var id: Int? = null

    var takenAtTimestamp:Long?= null

    var displayUrl: String? = null

    var videoUrl: String? = null

    var videoViewCount: Int = 0

    var idMedia: String? = null

    constructor(displayUrl: String, videoUrl: String, videoViewCount: Int, idMedia: String){
        this.displayUrl = displayUrl
        this.videoUrl = videoUrl
        this.videoViewCount = videoViewCount
        this.idMedia = idMedia
    }

    constructor()
}
