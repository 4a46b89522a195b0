package unnamed

/**
 * Whether the storage permission is held, paired with the code the screen asked about.
 */
class ActionResult(val hasPermission: Boolean, val code: Int)
