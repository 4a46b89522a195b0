/*
 * Immutable profile snapshot; as a data class it gets value equality, hashCode and copy across all
 * nine fields.
 */
package com.talmetec.followers.model

data class DetailUser(
    val id: Long,
    val userName: String,
    val fullName: String,
    val profilePicUrl: String,
    val followerCount: Int,
    val followingCount: Int,
    val isPrivate: Boolean,
    val followedByViewer: Boolean,
    val requestedByViewer: Boolean
)
