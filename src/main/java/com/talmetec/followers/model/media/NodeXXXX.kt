/*
 * Gson unwraps a JSON object whose only mapped key is user.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class NodeXXXX(
    @SerializedName("user")
    val user: UserX
)
