/*
 * User part of a media response; its timeline media may be null.
 */
package com.talmetec.followers.model.media

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("edge_owner_to_timeline_media")
    val edgeOwnerToTimelineMedia: EdgeOwnerToTimelineMedia?
)
