/*
 * Gson maps a JSON object's single text key into this wrapper.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class NodeXX(
    @SerializedName("text")
    val text: String
)
