/*
 * One story item decoded by Gson, linking its image candidates, video versions and the list of
 * viewers.
 */
package com.talmetec.followers.model.story24h

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so a missing JSON key leaves a non-null property such as
 * videoVersions holding null despite its Kotlin type.
 */
data class Item(
    @SerializedName("code")
    val code: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_versions2")
    val imageVersions2: ImageVersions2,
    @SerializedName("media_type")
    val mediaType: Int,
    @SerializedName("pk")
    val pk: Long,
    @SerializedName("taken_at")
    val takenAt: Long,
    @SerializedName("total_viewer_count")
    val totalViewerCount: Long,
    @SerializedName("video_versions")
    val videoVersions: List<VideoVersion>,
    @SerializedName("viewer_count")
    val viewerCount: Int,
    @SerializedName("viewers")
    val viewers: List<Viewer>
)
