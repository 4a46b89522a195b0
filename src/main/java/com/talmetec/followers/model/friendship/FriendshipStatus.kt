package com.talmetec.followers.model.friendship

import com.google.gson.annotations.SerializedName

/**
 * Response root of a follow action; friendshipStatus is the relationship after the action (its
 * own status field stays null).
 */
data class FriendshipStatus(
    @SerializedName("status")
    val status: String,
    @SerializedName("friendship_status")
    val friendshipStatus: Friendship
)
