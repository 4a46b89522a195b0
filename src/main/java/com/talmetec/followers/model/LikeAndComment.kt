/*
 * Immutable data record of a user with like, comment and total counts.
 */
package com.talmetec.followers.model

data class LikeAndComment(
    val id: Long,
    val userName: String,
    val profilePicUrl: String,
    val countLike: Int,
    val countComment: Int,
    val totalCount: Int
)
