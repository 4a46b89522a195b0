/*
 * Wraps one Node of a timeline media list, as Gson reads it.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class Edge(
    @SerializedName("node")
    val node: Node
)
