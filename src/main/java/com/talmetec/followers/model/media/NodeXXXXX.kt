/*
 * Gson decodes a slimmer media entry, keyed by @SerializedName, with URLs, video flag, view count
 * and tagged users.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

/**
 * Lacks Node's caption, like, comment and child edges.
 */
data class NodeXXXXX(
    @SerializedName("display_url")
    val displayUrl: String,
    @SerializedName("edge_media_to_tagged_user")
    val edgeMediaToTaggedUser: EdgeMediaToTaggedUserX,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_video")
    val isVideo: Boolean,
    @SerializedName("video_url")
    val videoUrl: String,
    @SerializedName("video_view_count")
    val videoViewCount: Int
)
