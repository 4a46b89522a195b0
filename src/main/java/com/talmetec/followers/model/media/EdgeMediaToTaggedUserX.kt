/*
 * Gson-mapped wrapper that reads the JSON "edges" array into EdgeXXXXXX items.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeMediaToTaggedUserX(
    @SerializedName("edges")
    val edges: List<EdgeXXXXXX>
)
