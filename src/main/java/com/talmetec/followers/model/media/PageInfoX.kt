/*
 * Paging state of a list: a cursor string and whether more pages follow.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class PageInfoX(
    @SerializedName("end_cursor")
    val endCursor: String,
    @SerializedName("has_next_page")
    val hasNextPage: Boolean
)
