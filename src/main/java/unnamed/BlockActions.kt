/*
 * Declares three reset operations, each paired with a setter taking a Long user id and a Boolean.
 */
package unnamed

interface BlockActions {

    fun resetAll()

    fun setBlockFlag(user: Long, flag: Boolean)

    fun resetPending()

    fun setPendingFlag(user: Long, flag: Boolean)

    fun resetDone()

    fun setDoneFlag(user: Long, flag: Boolean)
}
