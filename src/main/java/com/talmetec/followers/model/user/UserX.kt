package com.talmetec.followers.model.user

import com.google.gson.annotations.SerializedName

/**
 * The profile of one user; name, counts and flags are nullable and read with a fallback.
 */
data class UserX(
    @SerializedName("pk")
    val pk: Long,
    @SerializedName("username")
    val username: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("profile_pic_url")
    val profilePicUrl: String,
    @SerializedName("follower_count")
    val followerCount: Int?,
    @SerializedName("following_count")
    val followingCount: Int?,
    @SerializedName("is_private")
    val isPrivate: Boolean?,
    @SerializedName("is_verified")
    val isVerified: Boolean?
)
