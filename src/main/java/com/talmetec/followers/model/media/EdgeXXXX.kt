/*
 * Gson-mapped wrapper that exposes the single JSON "node" object as NodeXXXX.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeXXXX(
    @SerializedName("node")
    val node: NodeXXXX
)
