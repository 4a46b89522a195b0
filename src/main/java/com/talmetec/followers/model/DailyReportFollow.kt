/*
 * Serializable record of follower counts at a time value: total, gain, lost and block.
 */
package com.talmetec.followers.model

import java.io.Serializable

class DailyReportFollow : Serializable {
    var time: Long? = 0
    var total: Int? = 0
    var gain: Int? = 0
    var lost: Int = 0
    var block: Int? = 0

    /**
     * Every field ends up zero; none starts null, despite the nullable types.
     */
    constructor() {
        this.total = 0
        this.gain = 0
        this.block = 0
    }

    constructor(time: Long, total: Int, gain: Int, lost: Int, block: Int) {
        this.time = time
        this.total = total
        this.gain = gain
        this.lost = lost
        this.block = block
    }
}
