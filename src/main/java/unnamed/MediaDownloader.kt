/*
 * Wraps one DownloadManager built on the caller's CompositeDisposable and forwards each call to
 * it. pauseDownloads calls requestCancel, whereas cancelDownloads calls cancelAndDeleteFile.
 * Progress comes straight from the manager's LiveData.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable

class MediaDownloader(compositeDisposable: CompositeDisposable)  {

    private val downloader = DownloadManager(compositeDisposable)

    fun download(index: Int, overwrite: Boolean, showProgress: Boolean,listUrl: List<String>, context: Context) {
        downloader.downloadFiles(listUrl, index, overwrite, showProgress, context)
    }

    fun cancelDownloads() {
        downloader.cancelAndDeleteFile()
    }

    fun pauseDownloads() {
        downloader.requestCancel()
    }

    fun getDownloadProgress(): LiveData<DownloadState> {
        return downloader.getProgress()
    }

}
