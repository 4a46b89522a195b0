/*
 * Reads edge_followed_by under user; it is nullable, so callers check it before reading edges.
 */
package com.talmetec.followers.model.follower

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("edge_followed_by")
    val edgeFollowedBy: EdgeFollowedBy?
)
