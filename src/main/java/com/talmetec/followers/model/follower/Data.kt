/*
 * Holds the parsed "data" object; its user field is nullable.
 */
package com.talmetec.followers.model.follower

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("user")
    val user: User?
)
