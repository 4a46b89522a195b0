/*
 * Fetches the viewers of one user's story and merges them into the shared ViewersViewModel.viewers
 * list, counting how many fetches each viewer appeared in. The merge runs on the io scheduler,
 * because no observeOn is set, and then posts "loaded". Errors post "failed" with their message.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmetec.followers.model.Viewer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ViewerListViewModel(
    private val apiInterface: ApiService,
    private val compositeDisposable: CompositeDisposable
) {
    private val viewerData = SingleLiveEvent<NetworkState>()

    val viewers: LiveData<NetworkState>
        get() = viewerData

    fun fetchViewerDetail(userId: Long) {
        try {
            compositeDisposable.add(
                apiInterface.getStoryViewers(userId).subscribeOn(Schedulers.io()).subscribe({
                    var index: Int
                    // A linear scan looks up each viewer by id; entries with a null id never
                    // match. A new viewer is added with count 1 and a known one is incremented,
                    // e.g. a viewer returned by two calls ends with count 2.
                    for (x in it.users) {

                        index = -1

                        outloop@ for (i in ViewersViewModel.viewers.indices) {

                            if (ViewersViewModel.viewers[i].id != null && ViewersViewModel.viewers[i].id!! == x.pk) {
                                index = i
                                break@outloop
                            }

                        }

                        if (index == -1) {
                            ViewersViewModel.viewers.add(
                                Viewer(x.pk, x.username, x.fullName, x.profilePicUrl, 1)
                            )
                        } else {
                            val viewer = ViewersViewModel.viewers[index]
                            viewer.count = viewer.count + 1
                        }

                    }

                    // Posted even when the reply lists no users.
                    viewerData.postValue(NetworkState("loaded", null))

                }, {
                    viewerData.postValue(NetworkState("failed", it.message))
                })
            )
        } catch (e: Exception) {
            viewerData.postValue(NetworkState("failed", e.message))
        }
    }
}
