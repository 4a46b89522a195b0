package unnamed

/**
 * A screen action on RxBus: type 3 scrolls the posts tab to its bottom; action names where an
 * offer was opened from.
 */
class ActionEvent(val type: Int, val action: String = "")
