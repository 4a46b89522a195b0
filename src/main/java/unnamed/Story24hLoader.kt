/*
 * Fetches a user's current story reel and appends one Story24h record per item to the shared
 * SyncViewModel.stories24h list, reporting loading, loaded or failed through getResult. The
 * request runs on the io scheduler and its result is handled on that same thread, so every state
 * is sent with postValue.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.Story24h
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class Story24hLoader(
    private val apiService: ApiService,
    private val disposables: CompositeDisposable
) {
    private val resultState = SingleLiveEvent<NetworkState>()

    fun getResult(): LiveData<NetworkState> {
        return resultState
    }

    fun loadStory24h(id: String) {
        try {
            resultState.postValue(NetworkState("loading", null))
            disposables.add(
                apiService.getStory(id)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.status == "ok") {
                            // A null reel means there are no stories to add; the state is still
                            // loaded, with nothing appended.
                            if (response.reel != null) {
                                for (item in response.reel.items) {
                                    // Only items of media type 2 get a video address, taken from
                                    // their first video version; every other item gets an empty
                                    // string.
                                    val videoUrl = if (item.mediaType == 2) {
                                        item.videoVersions[0].url
                                    } else {
                                        ""
                                    }
                                    // The image address comes from the first image candidate.
                                    // Records are appended in reel order, and this method never
                                    // clears the list, so a repeated call appends the items again.
                                    SyncViewModel.stories24h.add(
                                        Story24h(
                                            item.pk,
                                            item.takenAt,
                                            item.mediaType,
                                            item.imageVersions2.candidates[0].url,
                                            videoUrl,
                                            item.code,
                                            item.totalViewerCount
                                        )
                                    )
                                }
                                resultState.postValue(NetworkState("loaded", null))
                            } else {
                                resultState.postValue(NetworkState("loaded", null))
                            }
                        } else {
                            // A non-ok status fails with the status text as its message.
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
