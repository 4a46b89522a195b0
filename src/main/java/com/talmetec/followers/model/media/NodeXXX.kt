/*
 * Gson pairs a text string with its nested owner object.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class NodeXXX(
    @SerializedName("owner")
    val owner: Owner,
    @SerializedName("text")
    val text: String
)
