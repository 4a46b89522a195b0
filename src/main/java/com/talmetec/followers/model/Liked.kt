/*
 * Mutable holder of two nullable ids; only id has a constructor parameter.
 */
package com.talmetec.followers.model

class Liked {
    var myId: Long? = null
    var id: Long? = null

    constructor()

    constructor(id: Long) {
        this.id = id
    }
}
