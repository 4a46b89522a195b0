/*
 * Gson maps the "url" of each "video_versions" element into one video address.
 */
package com.talmetec.followers.model.story24h

import com.google.gson.annotations.SerializedName

data class VideoVersion(
    @SerializedName("url")
    val url: String
)
