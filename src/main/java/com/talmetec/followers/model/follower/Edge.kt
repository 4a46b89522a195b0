/*
 * Wraps one follower entry, and Gson fills node from the "node" key.
 */
package com.talmetec.followers.model.follower

import com.google.gson.annotations.SerializedName

data class Edge(
    @SerializedName("node")
    val node: Node
)
