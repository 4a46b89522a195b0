/*
 * Runnable with an empty run, passed to OfferDisplay.
 */
package com.talmetec.followers.view.activity

internal object NoOpRunnable : Runnable {
    override fun run() {
    }
}
