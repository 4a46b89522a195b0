/*
 * Gson fills this from an object carrying profile_pic_url and username, keyed by @SerializedName.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class NodeX(
    @SerializedName("id")
    val id: Long,
    @SerializedName("profile_pic_url")
    val profilePicUrl: String,
    @SerializedName("username")
    val username: String
)
