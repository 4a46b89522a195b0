/*
 * Schedules and cancels two one-off JobScheduler jobs, one per job service, each under a fixed job
 * id, so scheduling again replaces the pending job and cancel removes it. The plain variants take
 * the delay from DateUtils.getMillisUntil with the default or alternate slot; the Delayed variants
 * take it from the caller. Every job persists across reboots, needs any network and device idle,
 * and uses one value for both minimum latency and override deadline.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.talmetec.followers.utils.jobservice.MediaNotifyJobService
import com.talmetec.followers.utils.jobservice.UnFollowBlockJobServices

class JobScheduleHelper {
    companion object{

        fun scheduleUnFollowBlock(context: Context?){
            // A null context throws NullPointerException here, before anything is scheduled.
            val jobScheduler = context!!.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val delay = DateUtils.getMillisUntil(DateUtils.getDefaultSlot())
            Log.d("JobServices=",delay.toString())
            val componentName = ComponentName(context, UnFollowBlockJobServices::class.java)

            // With minimum latency equal to the override deadline, the delay acts as a target
            // time: once the deadline passes, the job runs even if the idle or network condition
            // is still unmet.
            jobScheduler.schedule(
                JobInfo.Builder(12536, componentName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(delay)
                    .setOverrideDeadline(delay)
                    .setRequiresDeviceIdle(true)
                    .setPersisted(true)
                    .build()
            )
        }

        /**
         * Same job as scheduleUnFollowBlock with the same id, so it replaces that schedule rather
         * than adding a second one.
         */
        fun scheduleUnFollowBlockDelayed(context: Context?,delay: Long){
            val jobScheduler = context!!.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val componentName = ComponentName(context, UnFollowBlockJobServices::class.java)

            jobScheduler.schedule(
                JobInfo.Builder(12536, componentName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(delay)
                    .setOverrideDeadline(delay)
                    .setRequiresDeviceIdle(true)
                    .setPersisted(true)
                    .build()
            )
        }

        /**
         * Cancels by id 12536, the id that both scheduling methods for this service use.
         */
        fun cancelUnFollowBlock(context: Context?){
            val jobScheduler = context!!.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancel(12536)
        }


        fun scheduleMediaNotify(context: Context?){
            val jobScheduler = context!!.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val delay = DateUtils.getMillisUntil(DateUtils.getAlternateSlot())
            Log.d("JobServices=",delay.toString())
            val componentName = ComponentName(context, MediaNotifyJobService::class.java)

            jobScheduler.schedule(
                JobInfo.Builder(46468, componentName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(delay)
                    .setOverrideDeadline(delay)
                    .setRequiresDeviceIdle(true)
                    .setPersisted(true)
                    .build()
            )
        }

        /**
         * Cancels by id 46468, shared with scheduleMediaNotify and scheduleMediaNotifyDelayed.
         */
        fun cancelMediaNotify(context: Context?){
            val jobScheduler = context!!.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancel(46468)
        }


        fun scheduleMediaNotifyDelayed(context: Context?,delay: Long){
            val jobScheduler = context!!.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val componentName = ComponentName(context, MediaNotifyJobService::class.java)

            jobScheduler.schedule(
                JobInfo.Builder(46468, componentName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(delay)
                    .setOverrideDeadline(delay)
                    .setRequiresDeviceIdle(true)
                    .setPersisted(true)
                    .build()
            )
        }



    }
}
