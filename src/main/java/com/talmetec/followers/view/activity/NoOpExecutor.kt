/*
 * Executor whose execute discards every command without running it.
 */
package com.talmetec.followers.view.activity

import java.util.concurrent.Executor

internal object NoOpExecutor : Executor {
    override fun execute(command: Runnable) {
    }
}
