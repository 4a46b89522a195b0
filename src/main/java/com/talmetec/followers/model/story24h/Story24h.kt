/*
 * Decoded response root; reel may be null and must be checked before its items are read.
 */
package com.talmetec.followers.model.story24h

import com.google.gson.annotations.SerializedName

data class Story24h(
    @SerializedName("reel")
    val reel: Reel?,
    @SerializedName("status")
    val status: String
)
