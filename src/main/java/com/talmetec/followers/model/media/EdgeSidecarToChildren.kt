/*
 * Gson-mapped wrapper that reads the JSON "edges" array into EdgeXXXXX items.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeSidecarToChildren(
    @SerializedName("edges")
    val edges: List<EdgeXXXXX>
)
