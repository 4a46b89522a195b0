/*
 * Gson maps the "url" string of one JSON object into a single image candidate.
 */
package com.talmetec.followers.model.story24h

import com.google.gson.annotations.SerializedName

data class Candidate(
    @SerializedName("url")
    val url: String
)
