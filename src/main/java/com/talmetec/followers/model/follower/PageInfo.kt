/*
 * Gson reads end_cursor and has_next_page here, the paging fields that sit beside a page's edges.
 */
package com.talmetec.followers.model.follower

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("end_cursor")
    val endCursor: String,
    @SerializedName("has_next_page")
    val hasNextPage: Boolean
)
