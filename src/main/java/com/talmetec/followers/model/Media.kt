/*
 * Serializable, mutable record of one media item: identifiers, timestamp, caption, display and
 * video URLs, counts and flags.
 */
package com.talmetec.followers.model

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization; every field type used
 * here is itself serializable.
 */
class Media : Serializable {
    var myId: Long? = null
    var id: String? = null
    var shortCode: String? = null
    var takenAtTimestamp: Int? = null
    var caption: String? = null
    var displayUrl: String? = null
    var videoUrl: String? = null
    var isVideo: Boolean? = null
    var videoViewCount: Int? = null
    var hasItemChildren: Boolean? = null
    /**
     * Counts default to zero rather than null, unlike the other fields, but their type still
     * allows null.
     */
    var countComment: Int? = 0
    var countLike: Int? = 0

    constructor()

    /**
     * videoUrl is the only nullable parameter, and myId is not set here.
     */
    constructor(
        id: String,
        shortCode: String,
        takenAtTimestamp: Int,
        caption: String,
        displayUrl: String,
        videoUrl: String?,
        countComment: Int,
        countLike: Int,
        isVideo: Boolean,
        videoViewCount: Int,
        hasItemChildren: Boolean
    ) {
        this.id = id
        this.shortCode = shortCode
        this.takenAtTimestamp = takenAtTimestamp
        this.caption = caption
        this.displayUrl = displayUrl
        this.videoUrl = videoUrl
        this.countComment = countComment
        this.countLike = countLike
        this.isVideo = isVideo
        this.videoViewCount = videoViewCount
        this.hasItemChildren = hasItemChildren
    }
}
