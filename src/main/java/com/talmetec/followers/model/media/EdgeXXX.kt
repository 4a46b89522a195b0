/*
 * Gson-mapped wrapper that exposes the single JSON "node" object as NodeXXX.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeXXX(
    @SerializedName("node")
    val node: NodeXXX
)
