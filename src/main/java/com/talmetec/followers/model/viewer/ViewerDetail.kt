package com.talmetec.followers.model.viewer

import com.google.gson.annotations.SerializedName

/**
 * The viewers of one story item.
 */
data class ViewerDetail(
    @SerializedName("status")
    val status: String,
    @SerializedName("users")
    val users: List<User>
)
