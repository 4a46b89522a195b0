/*
 * Holds one account from a follower page as Gson parses it: id is read as a Long, the picture as a
 * URL string, and three flags as Booleans.
 */
package com.talmetec.followers.model.follower

import com.google.gson.annotations.SerializedName

data class Node(
    @SerializedName("followed_by_viewer")
    val followedByViewer: Boolean,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("is_verified")
    val isVerified: Boolean,
    @SerializedName("profile_pic_url")
    val profilePicUrl: String,
    @SerializedName("requested_by_viewer")
    val requestedByViewer: Boolean,
    @SerializedName("username")
    val username: String
)
