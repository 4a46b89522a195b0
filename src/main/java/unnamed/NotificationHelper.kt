/*
 * Posts a high-priority notification that opens SplashActivity when tapped. showNotification
 * stores the NotificationManager in a shared field, creates or updates channel "0" on Android 8+,
 * then calls postNotification, which needs that field to be set first.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.talmetec.followers.R
import com.talmetec.followers.view.activity.SplashActivity

class NotificationHelper {
    companion object {
        private var notificationManager: NotificationManager? = null

        fun showNotification(id: Int, context: Context, message: CharSequence, description: String, contentTitle: String) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating an existing channel id again updates only its name and description;
                // importance, lights and vibration keep the values from the first creation.
                val channel = NotificationChannel("0", context.getString(R.string.iv), NotificationManager.IMPORTANCE_HIGH)

                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                channel.description = description
                notificationManager!!.createNotificationChannel(channel)
            }

            postNotification(id, context, message, contentTitle)
        }

        private fun postNotification(id: Int, context: Context, message: CharSequence, contentTitle: String) {
            // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
            // PendingIntent; Android 12+ requires a mutability flag such as FLAG_IMMUTABLE.
            val contentIntent = PendingIntent.getActivity(
                context, 0, Intent(context, SplashActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(context, "0")
                .setContentTitle(contentTitle)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.j0)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
            // Posting with an id that is already shown replaces that notification.
            notificationManager!!.notify(id, builder.build())
        }
    }
}
