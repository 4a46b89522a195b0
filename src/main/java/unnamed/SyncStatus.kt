/*
 * Plain in-memory flag, so a new process starts it false.
 */
package unnamed

/**
 * Set by SyncViewModel once a sync has stored every table; it stays set for the rest of the
 * process.
 */
object SyncStatus {
    var dataSynced = false
}
