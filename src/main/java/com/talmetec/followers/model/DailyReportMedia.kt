/*
 * Serializable record of media counts at a time value: posts, likes, comments, video views and
 * story views.
 */
package com.talmetec.followers.model

import java.io.Serializable

class DailyReportMedia : Serializable {

    var time: Long? = 0
    var post: Int? = 0
    var like: Int? = 0
    var comment: Int = 0
    var videoView: Int? = 0
    var storyView: Int? = 0

    /**
     * Every field ends up zero rather than null, though most are declared nullable, so readers of
     * a default instance see 0.
     */
    constructor() {
        this.post = 0
        this.like = 0
        this.videoView = 0
        this.storyView = 0
    }

    constructor(
        time: Long,
        post: Int,
        like: Int,
        comment: Int,
        videoView: Int,
        storyView: Int
    ) {
        this.time = time
        this.post = post
        this.like = like
        this.comment = comment
        this.videoView = videoView
        this.storyView = storyView
    }
}
