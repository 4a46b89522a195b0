/*
 * One viewer record decoded by Gson, holding names, a profile picture address, and the privacy and
 * verification flags.
 */
package com.talmetec.followers.model.story24h

import com.google.gson.annotations.SerializedName

/**
 * pk is stored as a Long, the same type as Item.pk.
 */
data class Viewer(
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("is_verified")
    val isVerified: Boolean,
    @SerializedName("pk")
    val pk: Long,
    @SerializedName("profile_pic_url")
    val profilePicUrl: String,
    @SerializedName("username")
    val username: String
)
