/*
 * Caption entries of a post, each an EdgeXX read by Gson.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeMediaToCaption(
    @SerializedName("edges")
    val edges: List<EdgeXX>
)
