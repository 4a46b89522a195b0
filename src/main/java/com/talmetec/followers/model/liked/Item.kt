package com.talmetec.followers.model.liked

import com.google.gson.annotations.SerializedName

/**
 * One liked post and its owner.
 */
data class Item(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("user")
    val user: User
)
