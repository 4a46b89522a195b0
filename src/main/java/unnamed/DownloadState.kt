/*
 * Carries one step of a download. The Int percent is widened to a Float once, at construction, and
 * state just returns type.
 */
package unnamed

/**
 * One step of a download, posted by DownloadManager: the index of the file in its list, the
 * percent done, and the step (type, also read as state): "begin_download", "downloading",
 * "downloaded", "downloaded_all", "download_failed" or "cancel_success" (index -1).
 */
class DownloadState(val index: Int, progress: Int, val type: String) {
    /** The percent as the progress bar takes it. */
    val progress: Float = progress.toFloat()

    val state: String
        get() = type
}
