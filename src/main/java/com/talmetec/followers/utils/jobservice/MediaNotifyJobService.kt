/*
 * Runs as a scheduled job that loads account and media statistics for the stored user through
 * InsightsViewModel and shows a notification summarizing the changes. The work starts only when a
 * user id and a cookie are stored and UnFollowBlockJobServices is not flagged as running. Both
 * statistics streams must reach "loaded" before postChangeSummary is called. The summary observer
 * then shows the notification, finishes the job and schedules the next run. A "failed" status on
 * either stream instead ends the job and reschedules it after 60 seconds. All three observers
 * share one detach list, so whichever branch ends the job removes all of them.
 */
package com.talmetec.followers.utils.jobservice

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import androidx.lifecycle.Observer
import com.talmetec.followers.R
import com.orhanobut.hawk.Hawk
import unnamed.FollowersViewModel
import unnamed.InsightsViewModel
import unnamed.JobScheduleHelper
import unnamed.NotificationHelper

class MediaNotifyJobService : JobService() {
    override fun onStartJob(param: JobParameters): Boolean {
        Log.d("JobServices=", "onStartJob Media")
        val id = Hawk.get("id_user_current", 0L)
        // Reads the flag held in UnFollowBlockJobServices' companion; when it is set, this run is
        // skipped.
        val background = UnFollowBlockJobServices.isRunning()

        var readData1 = false
        var readData2 = false

        // Nothing is loaded in this case, but the next run is still scheduled so the job keeps
        // recurring.
        if (id == 0L || background || Hawk.get("Cookie", "").isEmpty()) {
            Log.d("JobServices=", "App is running")
            jobFinished(param, true)
            JobScheduleHelper.scheduleMediaNotify(this.application)
            return true
        }


        val follow = InsightsViewModel(this.application)

        follow.refresh(id)
        // observeForever is used because there is no lifecycle owner here. These observers are
        // removed when the job finishes.
        val detach = ArrayList<() -> Unit>()
        observeUntilFinished(follow.accountStats, Observer { dataDisplay ->
            Log.d("JobServices=", "Media one " + dataDisplay.status + "; " + (dataDisplay.message ?: 0))
            when (dataDisplay.status) {
                "loaded" -> {
                    readData1 = true
                    // Whichever stream loads second triggers the summary. For example, if account
                    // stats load first, readData1 becomes true while readData2 is still false, so
                    // nothing is posted until media stats load.
                    if (readData2)
                        follow.postChangeSummary(getString(R.string.c8))
                }
                "failed" -> {
                    // The observers are removed before finishing, so later emissions cannot call
                    // jobFinished again for the same job.
                    detach.forEach { it() }
                    jobFinished(param, true)
                    JobScheduleHelper.scheduleMediaNotifyDelayed(this.application, 60 * 1000L)
                }
            }

        }, detach)
        observeUntilFinished(follow.mediaStats, Observer { dataDisplay ->
            Log.d("JobServices=", "Media two " + dataDisplay.status + "; " + (dataDisplay.message
                    ?: 0) + "; " + FollowersViewModel.currentCookie)
            when (dataDisplay.status) {
                "loaded" -> {
                    readData2 = true
                    if (readData1)
                        follow.postChangeSummary(getString(R.string.c8))
                }
                "failed" -> {
                    detach.forEach { it() }
                    jobFinished(param, true)
                    JobScheduleHelper.scheduleMediaNotifyDelayed(this.application, 60 * 1000L)
                }
            }

        }, detach)
        observeUntilFinished(follow.summary, Observer {
            Log.d("JobServices=", "Media ${it}")
            // An empty summary means there is nothing to report, but the job still finishes and
            // reschedules at the normal interval.
            if (it.isNotEmpty())
                showMediaNotification(it)
            detach.forEach { it() }
            jobFinished(param, true)
            JobScheduleHelper.scheduleMediaNotify(this.application)
        }, detach)
        // Returning true tells the system the work continues asynchronously until one of the
        // observers calls jobFinished.
        return true
    }

    private fun showMediaNotification(str: String) {
        NotificationHelper.showNotification(
            464685,
            this@MediaNotifyJobService,
            str,
            getString(R.string.c2),
            getString(R.string.iw)
        )
    }

    /**
     * Returning true asks the system to reschedule the job if it is stopped before it finishes.
     */
    override fun onStopJob(p0: JobParameters?): Boolean {
        return true
    }
}
