/*
 * Mutable record of a user with a block time, with every field nullable.
 */
package com.talmetec.followers.model

class UserMyBlock {

    var id: String? = null

    var userName: String? = null

    var profilePicUrl: String? = null

    var blockAt: Long? = null

    constructor(id: String, userName: String, profilePicUrl: String, blockAt: Long){
        this.id = id
        this.userName = userName
        this.profilePicUrl = profilePicUrl
        this.blockAt = blockAt
    }

    /**
     * Leaves every field null until it is assigned.
     */
    constructor()
}
