/*
 * Forwards download, cancel and pause requests to a MediaDownloader on IO coroutines and exposes
 * its progress LiveData.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

class FeedViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    private var repository: MediaDownloader = MediaDownloader(disposables)

    /**
     * The getter asks the downloader on every access rather than caching the result.
     */
    val items: LiveData<DownloadState>
        get() = repository.getDownloadProgress()

    fun load(type: Int,overwrite: Boolean,background: Boolean,listUrl:List<String>,context: Context) {
        viewModelScope.launch(IO) {
            repository.download(type, overwrite, background, listUrl, context)
        }
    }

    fun reset() {
        viewModelScope.launch(IO) {
            repository.cancelDownloads()
        }
    }

    fun refresh() {
        viewModelScope.launch(IO) {
            repository.pauseDownloads()
        }
    }

    /**
     * Clears the container shared with the downloader.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
