/*
 * Gson-mapped wrapper that exposes the single JSON "node" object as NodeXX.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeXX(
    @SerializedName("node")
    val node: NodeXX
)
