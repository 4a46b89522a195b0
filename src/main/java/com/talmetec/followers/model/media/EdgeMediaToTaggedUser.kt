/*
 * Edge list Gson reads for the tagged users of a post.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeMediaToTaggedUser(
    @SerializedName("edges")
    val edges: List<EdgeXXXX>
)
