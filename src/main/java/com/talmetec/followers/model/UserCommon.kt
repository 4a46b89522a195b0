/*
 * Immutable value holder for one user's profile fields and the viewer's follow and request status.
 */
package com.talmetec.followers.model

data class UserCommon(
        val id: Long,
        val username: String,
        val fullName: String,
        val profilePicUrl: String,
        val followedByViewer: Boolean,
        val requestedByViewer: Boolean) {
}
