package com.talmetec.followers.model.viewer

import com.google.gson.annotations.SerializedName

/**
 * One viewer of a story item.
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
