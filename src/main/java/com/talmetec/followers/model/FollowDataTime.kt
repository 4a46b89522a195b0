/*
 * Time, follow count and follow type, all Int?; the no-argument constructor leaves each one null.
 */
package com.talmetec.followers.model

class FollowDataTime {
    var time: Int? = null
    var numberFollow: Int? = null
    var typeFollow: Int? = null

    constructor()

    constructor(time: Int?, numberFollow: Int?, typeFollow: Int?) {
        this.time = time
        this.numberFollow = numberFollow
        this.typeFollow = typeFollow
    }
}
