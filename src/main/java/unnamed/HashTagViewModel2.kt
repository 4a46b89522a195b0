/*
 * Drives hashtag and count loading on a repository held as a HashTagViewModel, and exposes the
 * paged hashtags and the count LiveData. Loads run on the Default dispatcher in viewModelScope, so
 * they are cancelled when the view model is cleared. Only updateTimeRange waits for its loads to
 * finish.
 */
package unnamed

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList

import com.talmetec.followers.model.HashTag
import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HashTagViewModel2(application: Application): AndroidViewModel(application) {
    private val repository = HashTagViewModel(application)
    private val timeRange = repository.getCounts()

    fun updateTimeRange(report: Int) {
        // The stored range from Hawk, or 5 when it is unset, shadows the timeRange field. The
        // report argument only chooses between the sorted and the plain load.
        val timeRange = Hawk.get("position_time_range", 5)
        // Reloads hashtags and counts in parallel and blocks until both are done
        runBlocking {
            val d1 = viewModelScope.async(Default) {
                if (report != 0) {
                    repository.loadHashTagsSorted(timeRange)
                } else {
                    repository.loadHashTags(timeRange)
                }
            }

            val d2 = viewModelScope.async(Default) {
                repository.loadCounts(timeRange)
            }

            // This waits for both loads. If either one throws, awaitAll rethrows it, and
            // runBlocking passes the exception to the caller.
            awaitAll(d1, d2)
        }
    }

    fun setQuery(input: String) {
        repository.query.value = input
    }

    fun saveTimeRange(position: Int) {
        viewModelScope.launch(Default) {
            repository.loadHashTags(position)
        }
        // persistTimeRange only launches a count reload for the same position. Neither launch
        // waits for the other.
        persistTimeRange(position)
    }

    fun clearTimeRange(position: Int) {
        viewModelScope.launch(Default) {
            repository.loadHashTagsSorted(position)
        }
        persistTimeRange(position)
    }

    private fun persistTimeRange(position: Int) {
        viewModelScope.launch(Default) {
            repository.loadCounts(position)
        }
    }

    val hashTags: LiveData<LiveData<PagedList<HashTag>>> by lazy {
        repository.getPagedHashTags()
    }

    fun getTimeRange(): LiveData<Int> {
        return timeRange
    }
}
