/*
 * Keeps both product ids in one fixed list, monthly before yearly.
 */
package unnamed

/**
 * The premium products on offer: a month and a year, each starting with a trial.
 */
object PremiumSkus {
    val ALL = listOf("premium_monthly_trial", "premium_yearly_trial")
}
