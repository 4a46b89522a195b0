package com.talmetec.followers.model.friendship

import com.google.gson.annotations.SerializedName

/**
 * The signed-in account's relationship with one user, seen from the signed-in account.
 */
data class Friendship(
    @SerializedName("status")
    val status: String,
    @SerializedName("following")
    val following: Boolean,
    @SerializedName("followed_by")
    val followedBy: Boolean,
    @SerializedName("outgoing_request")
    val outgoingRequest: Boolean,
    @SerializedName("incoming_request")
    val incomingRequest: Boolean,
    @SerializedName("blocking")
    val blocking: Boolean
)
