package com.talmetec.followers.model.following

import com.google.gson.annotations.SerializedName

/**
 * One followed user.
 */
data class User(
    @SerializedName("pk")
    val pk: Long,
    @SerializedName("username")
    val username: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("profile_pic_url")
    val profilePicUrl: String
)
