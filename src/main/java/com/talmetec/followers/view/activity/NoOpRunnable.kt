/*
 * A single shared Runnable whose run does nothing, for callers that require a callback.
 */
package com.talmetec.followers.view.activity

internal object NoOpRunnable : Runnable {
    override fun run() {}
}
