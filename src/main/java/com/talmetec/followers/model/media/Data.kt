/*
 * Wraps the user part of a media response; user may be null.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("user")
    val user: User?
)
