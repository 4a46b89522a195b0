package com.talmetec.followers.model.liked

import com.google.gson.annotations.SerializedName

/**
 * The posts the signed-in account liked; not the same type as the Room row model.Liked.
 */
data class Liked(
    @SerializedName("status")
    val status: String,
    @SerializedName("items")
    val items: List<Item>
)
