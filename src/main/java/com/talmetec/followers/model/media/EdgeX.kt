/*
 * Gson-mapped wrapper that exposes the single JSON "node" object as NodeX.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeX(
    @SerializedName("node")
    val node: NodeX
)
