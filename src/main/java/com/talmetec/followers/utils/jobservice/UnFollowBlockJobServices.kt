/*
 * Runs a scheduled job that loads the stored user's followers, looks for unfollowers and posts a
 * notification with the new-follower, unfollower and blocked counts. observeUntilFinished
 * registers a forever-observer and records its removal in a shared detach list, so whichever
 * branch ends the job removes every observer. Control passes from cacheLiveData "loaded" to
 * findUnfollowers, then through StateObserver for each progress state. Finally statusLiveData's
 * "end_sync_data" notifies, detaches, finishes the job and reschedules it. The companion's running
 * flag is changed only through setRunning, and while it is set both this job and
 * MediaNotifyJobService skip their work.
 */
package com.talmetec.followers.utils.jobservice

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.talmetec.followers.R
import com.orhanobut.hawk.Hawk
import unnamed.FindUnFollowViewModel
import unnamed.JobScheduleHelper
import unnamed.NotificationHelper

/**
 * Observes live until one of the detach actions is run, when the job that observes it finishes.
 */
internal fun <T> observeUntilFinished(live: LiveData<T>, observer: Observer<T>, detach: MutableList<() -> Unit>) {
    live.observeForever(observer)
    // The closure captures this exact live and observer pair, so running it removes only this
    // registration.
    detach.add { live.removeObserver(observer) }
}

class UnFollowBlockJobServices : JobService() {

    override fun onStartJob(p0: JobParameters): Boolean {
        Log.d("JobServices=", "onStartJob https://www.instagram.com/")
        val id = Hawk.get("id_user_current", 0L)
        // A set running flag, a missing cookie or no stored user skips the sync, but the next run
        // is still scheduled.
        if (running || Hawk.get("Cookie", "").isEmpty() || id == 0L) {
            Log.d("JobServices=", "App is running")
            jobFinished(p0, true)
            JobScheduleHelper.scheduleUnFollowBlock(this.application)
            return true
        }
        val model = FindUnFollowViewModel(this.application)
        model.loadFollowers(id)
        val detach = ArrayList<() -> Unit>()
        observeUntilFinished(model.cacheLiveData, Observer { networkState ->
            when(networkState.status) {
                "failed" -> {
                    detach.forEach { it() }
                    jobFinished(p0, true)
                    JobScheduleHelper.scheduleUnFollowBlockDelayed(this.application, 60 * 1000L)
                }
                "loaded" -> {
                    // Follower data is ready, so the comparison starts. StateObserver handles its
                    // progress and the statusLiveData observer handles its end.
                    model.findUnfollowers()
                }
            }
            Log.d("JobServices=", "$networkState ; ${FindUnFollowViewModel.followers.size}")
        }, detach)
        observeUntilFinished(model.statusLiveData, Observer {
            when (it) {
                "end_sync_data" -> {
                    // A notification appears only when at least one count is positive; finishing
                    // and rescheduling happen either way.
                    if (FindUnFollowViewModel.followerCount > 0 || FindUnFollowViewModel.unfollowerCount > 0 || FindUnFollowViewModel.processedCount > 0) {
                        Log.d("JobServices=", "Have user")
                        notifySummary(this)
                    } else Log.d("JobServices=", "Have't user")
                    detach.forEach { it() }
                    jobFinished(p0, true)
                    JobScheduleHelper.scheduleUnFollowBlock(this.application)
                }
            }
        }, detach)
        observeUntilFinished(model.progressLiveData, StateObserver(model), detach)
        return true
    }


    /**
     * Builds the text from the shared counts, skipping zero counts and using the singular form for
     * a count of 1. For example, counts of 3, 1 and 2 give "3 New followers. 1 New Unfollower. 2
     * Blocked", and the c8 string is then appended.
     */
    private fun showSummaryNotification() {
        val results = ArrayList<String>()

        if (FindUnFollowViewModel.followerCount > 0) {
            var follwer = "${FindUnFollowViewModel.followerCount} New follower"
            if (FindUnFollowViewModel.followerCount > 1) {
                follwer = "${FindUnFollowViewModel.followerCount} New followers"
            }
            results.add(follwer)
        }
        if (FindUnFollowViewModel.unfollowerCount > 0) {
            var follwer = "${FindUnFollowViewModel.unfollowerCount} New Unfollower"
            if (FindUnFollowViewModel.unfollowerCount > 1) {
                follwer = "${FindUnFollowViewModel.unfollowerCount} New Unfollowers"
            }
            results.add(follwer)
        }
        if (FindUnFollowViewModel.processedCount > 0) {
            results.add("${FindUnFollowViewModel.processedCount} Blocked")
        }
        val summary = StringBuilder("")
        for (index in results) {
            if (index.isNotEmpty()) {
                // The first item goes in bare and later ones are prefixed with ". ", so the text
                // never starts with a separator.
                if (summary.isEmpty())
                    summary.append("$index")
                else
                    summary.append(". $index")

            }
        }

        // Appended directly after the last item with no separator, and also when the list is
        // empty.
        summary.append("${getString(R.string.c8)}")

        NotificationHelper.showNotification(
            125363, this@UnFollowBlockJobServices,
            summary,
            getString(R.string.c1),
            getString(R.string.iv)
        )
    }

    companion object {
        /**
         * Held in the companion so it is shared by every instance; this job only reads it.
         */
        private var running = false
        @JvmStatic
        fun setRunning(run: Boolean) {
            running = run
        }

        @JvmStatic
        fun isRunning(): Boolean {
            return running
        }

        private fun notifySummary(service: UnFollowBlockJobServices) {
            service.showSummaryNotification()
        }
    }

    override fun onStopJob(p0: JobParameters?): Boolean {
        return true
    }
}
