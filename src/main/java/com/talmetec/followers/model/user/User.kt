package com.talmetec.followers.model.user

import com.google.gson.annotations.SerializedName

/**
 * Response root of the user-info request; user is read only when status is "ok".
 */
data class User(
    @SerializedName("status")
    val status: String,
    @SerializedName("user")
    val user: UserX
)
