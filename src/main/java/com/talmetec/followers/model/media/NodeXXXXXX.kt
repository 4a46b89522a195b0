/*
 * Gson binds a nested user object and two Double values, x and y.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class NodeXXXXXX(
    @SerializedName("user")
    val user: UserXX,
    @SerializedName("x")
    val x: Double,
    @SerializedName("y")
    val y: Double
)
