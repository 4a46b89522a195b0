/*
 * Downloads a list of URLs one after another into local files and reports each step as a
 * DownloadState through a single-event LiveData. downloadFiles handles the file at index and, if
 * it finishes without a cancel, calls itself with index + 1, so one call with index 0 drives the
 * whole list. The target path is kept in the companion's filePath, which every instance shares.
 * requestCancel only raises a flag that the copy loop checks once per chunk, and
 * cancelAndDeleteFile deletes whatever file filePath names at that moment.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class DownloadManager(
        private val compositeDisposable: CompositeDisposable
) {
    /**
     * Posted from the download thread. Each event carries the file index, a percentage and a
     * status string: begin_download, downloading, downloaded, downloaded_all, download_failed or
     * cancel_success.
     */
    private val progress = SingleLiveEvent<DownloadState>()
    fun getProgress(): LiveData<DownloadState> { return progress }
    /**
     * Checked once per chunk in the copy loop; once set to true, it stays true for this instance.
     */
    private var isCancelled = false

    companion object {
        /**
         * Path of the file being written. It is shared by all instances and read by getFilePath
         * and DeleteFileAction.
         */
        private var filePath: String = ""
        fun getFilePath(): String { return DownloadManager.filePath}
    }

    fun downloadFiles(listUrl: List<String>, index: Int, isRetry: Boolean, useExternalStorage: Boolean, context: Context) {
        // Starting a list at index 0 clears the shared record of downloaded paths before any new
        // path is added to it.
        if (index == 0) {
            DownloadDialog.getDownloadedFiles().clear()
        }

        progress.postValue(DownloadState(index, 0, "begin_download"))

        var pQ = "jpg"

        // A retry skips this block, so it reuses the previous filePath and overwrites that file
        // rather than creating a new name.
        if (!isRetry) {
            // The extension comes from a substring test: a URL containing .jpg gives jpg,
            // otherwise one containing .mp4 gives mp4, and anything else gives jpg.
            pQ = if (listUrl[index].contains(".jpg"))
                "jpg"
            else if (listUrl[index].contains(".mp4"))
                "mp4"
            else
                "jpg"

                    filePath = AppUtils.instance.getRootPath(useExternalStorage, context) + "/" + AppUtils.instance.getFileName() + "." + pQ
            DownloadDialog.getDownloadedFiles().add(filePath)
            Log.d("getPathRootApp", "$filePath")
        }

        try {
            val url = URL(listUrl[index])
            val connection = url.openConnection()
            // Used as the divisor of the percentage. For a 2,048,000-byte file, after 1,024,000
            // bytes the value posted is 1,024,000 * 100 / 2,048,000 = 50.
            val fileLength = connection.contentLength

            // download the file
            val input = BufferedInputStream(url.openStream(), 8192)
            val output = FileOutputStream(filePath)

            val data = ByteArray(1024)
            var total: Long = 0
            var count: Int
            while (input.read(data).also { count = it } != -1
            ) {
                // The flag is tested after read and before write, so the chunk just read is
                // dropped when a cancel is seen.
                if (isCancelled)
                    break
                total += count.toLong()
                val countPercentDownloaded = (total * 100 / fileLength).toInt()
                progress.postValue(DownloadState(index, countPercentDownloaded, "downloading"))

                // downloading to file
                output.write(data, 0, count)
            }

            // flushing output
            output.flush()

            // closing streams
            output.close()
            input.close()
            // A cancelled download posts no further event and does not go on to the next index.
            if (!isCancelled) {
                progress.postValue(DownloadState(index, 100, "downloaded"))

                // download all files progress
                if (index == listUrl.size - 1) {
                    // The last index posts downloaded_all right after its own downloaded event.
                    progress.postValue(DownloadState(index, 100, "downloaded_all"))
                }
                // downloading next file if exist
                if (index < listUrl.size - 1) {
                    // Recursion on the same thread, so a list of n files nests n calls of
                    // downloadFiles.
                    downloadFiles(listUrl, index + 1, false, useExternalStorage, context)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a malformed URL, a network error or a write error, ends the
            // chain at this index without trying the files after it.
            progress.postValue(DownloadState(index, 0, "download_failed"))
        }
    }

    fun requestCancel() {
        isCancelled = true
    }

    fun cancelAndDeleteFile() {
        // The deletion runs on the io scheduler and the cancel_success event, with index -1, is
        // delivered on the main thread. IgnoreErrorConsumer swallows any error, so in that case
        // nothing is posted.
        Completable.fromAction(DeleteFileAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { compositeDisposable.add(this.subscribe(Action{ progress.postValue(DownloadState(-1, 0, "cancel_success")) }, IgnoreErrorConsumer) )}

    }

    private object DeleteFileAction: Action {
        override fun run() {
            val file = File(filePath)
            if (file.exists()) file.delete()
        }
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

}
