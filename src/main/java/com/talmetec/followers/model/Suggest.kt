/*
 * Immutable pairing of a title string with an integer idRes value.
 */
package com.talmetec.followers.model

data class Suggest(
    val title: String, val idRes: Int
)
