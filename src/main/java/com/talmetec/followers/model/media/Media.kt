/*
 * Top-level Gson response that maps "status" and a nullable "data" payload, which callers must
 * null-check.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("status")
    val status: String
)
