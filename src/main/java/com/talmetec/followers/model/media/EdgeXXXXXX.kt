/*
 * Gson-mapped wrapper that exposes the single JSON "node" object as NodeXXXXXX.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeXXXXXX(
    @SerializedName("node")
    val node: NodeXXXXXX
)
