package com.talmetec.followers.model.userpending

import com.google.gson.annotations.SerializedName

/**
 * A user who asked to follow the signed-in account.
 */
data class User(
    @SerializedName("pk")
    val pk: Long,
    @SerializedName("username")
    val username: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("profile_pic_url")
    val profilePicUrl: String
)
