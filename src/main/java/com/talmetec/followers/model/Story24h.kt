/*
 * Serializable, mutable record of one story item with timestamp, media type, thumbnail and full
 * URLs, code and view total.
 */
package com.talmetec.followers.model

import java.io.Serializable

class Story24h : Serializable {
    var id: Long? = null
    var takenAt: Long? = null
    var mediaType: Int?= null
    var urlThumb: String? = null
    var url: String? = null
    var code: String? = null
    /**
     * totalViewCount is non-null and starts at 0, while the other fields start null.
     */
    var totalViewCount: Long = 0

    constructor()

    /**
     * Sets every field from non-null arguments.
     */
    constructor(
        id: Long,
        takenAt: Long,
        mediaType: Int,
        urlThumb: String,
        url: String,
        code: String,
        totalViewCount: Long
    ) {
        this.id = id
        this.takenAt = takenAt
        this.mediaType = mediaType
        this.urlThumb = urlThumb
        this.url = url
        this.code = code
        this.totalViewCount = totalViewCount
    }


}
