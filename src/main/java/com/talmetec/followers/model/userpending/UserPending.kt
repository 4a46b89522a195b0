package com.talmetec.followers.model.userpending

import com.google.gson.annotations.SerializedName

/**
 * One page of pending follow requests; a null or empty nextMaxId marks the last page.
 */
data class UserPending(
    @SerializedName("status")
    val status: String,
    @SerializedName("users")
    val users: List<User>,
    @SerializedName("next_max_id")
    val nextMaxId: String?
)
