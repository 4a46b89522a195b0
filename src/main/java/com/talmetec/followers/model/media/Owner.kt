/*
 * Owner of a post: numeric id and username, with a picture URL that may be null.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class Owner(
    @SerializedName("id")
    val id: Long,
    @SerializedName("username")
    val username: String,
    @SerializedName("profile_pic_url")
    val profilePicUrl: String?
)
