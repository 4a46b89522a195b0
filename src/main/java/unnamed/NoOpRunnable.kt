/*
 * Runnable whose run does nothing, for callers that need a callback but want no action.
 */
package unnamed

internal object NoOpRunnable : Runnable {
    override fun run() {}
}
