/*
 * Gson decodes one media entry into this class, binding each property to the snake_case JSON key
 * named in its @SerializedName, so properties can be renamed but annotation strings must match the
 * payload.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

/**
 * Only edgeSidecarToChildren is nullable, so callers must null-check it before reading children.
 */
data class Node(
    @SerializedName("display_url")
    val displayUrl: String,
    @SerializedName("edge_media_preview_like")
    val edgeMediaPreviewLike: EdgeMediaPreviewLike,
    @SerializedName("edge_media_to_caption")
    val edgeMediaToCaption: EdgeMediaToCaption,
    @SerializedName("edge_media_to_comment")
    val edgeMediaToComment: EdgeMediaToComment,
    @SerializedName("edge_media_to_tagged_user")
    val edgeMediaToTaggedUser: EdgeMediaToTaggedUser,
    @SerializedName("edge_sidecar_to_children")
    val edgeSidecarToChildren: EdgeSidecarToChildren?,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_video")
    val isVideo: Boolean,
    @SerializedName("shortcode")
    val shortcode: String,
    @SerializedName("taken_at_timestamp")
    val takenAtTimestamp: Int,
    @SerializedName("video_url")
    val videoUrl: String,
    @SerializedName("video_view_count")
    val videoViewCount: Int
)
