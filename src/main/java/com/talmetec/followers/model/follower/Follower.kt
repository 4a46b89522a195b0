/*
 * Top-level Gson target for a follower response: a nullable data object plus a status string.
 */
package com.talmetec.followers.model.follower

import com.google.gson.annotations.SerializedName

data class Follower(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("status")
    val status: String
)
