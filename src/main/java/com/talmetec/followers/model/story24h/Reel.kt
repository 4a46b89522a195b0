/*
 * Gson reads the "items" array into Item objects, in the order the JSON lists them.
 */
package com.talmetec.followers.model.story24h

import com.google.gson.annotations.SerializedName

data class Reel(
    @SerializedName("items")
    val items: List<Item>
)
