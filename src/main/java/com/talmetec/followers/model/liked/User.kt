package com.talmetec.followers.model.liked

import com.google.gson.annotations.SerializedName

/**
 * The owner of a liked post.
 */
data class User(
    @SerializedName("pk")
    val pk: Long,
    @SerializedName("username")
    val username: String
)
