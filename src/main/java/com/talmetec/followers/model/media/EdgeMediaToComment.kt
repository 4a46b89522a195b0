/*
 * Comment total of a post, plus the EdgeXXX entries sent with it.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeMediaToComment(
    @SerializedName("count")
    val count: Int,
    @SerializedName("edges")
    val edges: List<EdgeXXX>
)
