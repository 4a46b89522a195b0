package unnamed

/**
 * Posted on RxBus when a purchase went through; listeners show the unlocked content.
 */
class BuySuccessEvent(val success: Boolean)
