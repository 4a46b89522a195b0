/*
 * Fetches a user's story reel and adds each item's viewer count to the shared
 * InsightsViewModel.storyViewCount total, then reports loaded. Errors and non-ok statuses are
 * reported as failed through getResult.
 */
package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class StoryViewCountLoader(private val apiService: ApiService, private val disposables: CompositeDisposable) {
    private val resultState = SingleLiveEvent<NetworkState>()

    fun getResult(): LiveData<NetworkState> {
        return resultState
    }

    fun loadStoryViewCounts(id: String) {
        try {
            resultState.postValue(NetworkState("loading", null))
            disposables.add(
                apiService.getStory(id)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.status == "ok") {
                            if (response.reel != null) {
                                // The counts are added rather than assigned, and nothing here
                                // resets the total: items with 10 and 5 viewers raise a total of 0
                                // to 15, and a second call with the same reel raises it to 30.
                                response.reel.items.forEach { item ->
                                    InsightsViewModel.storyViewCount += item.totalViewerCount
                                }
                                resultState.postValue(NetworkState("loaded", null))
                            } else {
                                // A null reel leaves the total unchanged and still reports loaded.
                                resultState.postValue(NetworkState("loaded", null))
                            }
                        } else {
                            resultState.postValue(
                                NetworkState(
                                    "failed",
                                    response.status
                                )
                            )
                        }
                    }, { e ->
                        resultState.postValue(NetworkState("failed", e.message))
                    })
            )
        } catch (e: Exception) {
            resultState.postValue(NetworkState("failed", e.message))
        }
    }
}
