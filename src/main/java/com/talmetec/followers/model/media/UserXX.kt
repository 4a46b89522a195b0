/*
 * A user given only by username, as Gson reads it.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class UserXX(
    @SerializedName("username")
    val username: String
)
