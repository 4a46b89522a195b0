/*
 * Gson fills candidates from the "candidates" array, turning each element into a Candidate.
 */
package com.talmetec.followers.model.story24h

import com.google.gson.annotations.SerializedName

data class ImageVersions2(
    @SerializedName("candidates")
    val candidates: List<Candidate>
)
