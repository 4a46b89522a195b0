/*
 * Gson-mapped wrapper that exposes the single JSON "node" object as NodeXXXXX.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeXXXXX(
    @SerializedName("node")
    val node: NodeXXXXX
)
