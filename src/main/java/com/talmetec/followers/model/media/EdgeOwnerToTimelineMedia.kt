/*
 * Gson maps a total "count", one list of Edge items and the "page_info" block used for paging.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class EdgeOwnerToTimelineMedia(
    @SerializedName("count")
    val count: Int,
    @SerializedName("edges")
    val edges: List<Edge>,
    @SerializedName("page_info")
    val pageInfo: PageInfoX
)
