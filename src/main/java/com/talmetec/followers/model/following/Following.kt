package com.talmetec.followers.model.following

import com.google.gson.annotations.SerializedName

/**
 * Everyone the user follows, in one response.
 */
data class Following(
    @SerializedName("status")
    val status: String,
    @SerializedName("users")
    val users: List<User>
)
