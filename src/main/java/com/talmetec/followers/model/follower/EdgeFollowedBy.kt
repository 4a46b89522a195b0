/*
 * Holds one page of followers: a total count, this page's edges, and the page_info paging fields.
 */
package com.talmetec.followers.model.follower

import com.google.gson.annotations.SerializedName

data class EdgeFollowedBy(
    @SerializedName("count")
    val count: Int,
    @SerializedName("edges")
    val edges: List<Edge>,
    @SerializedName("page_info")
    val pageInfo: PageInfo
)
