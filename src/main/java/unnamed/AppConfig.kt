/*
 * Serves app settings and feedback as one object, so create returns it unchanged and setup does
 * nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The app's remote settings and feedback channel. The stand-in has no remote settings: the
 * privacy page lives on the API host and feedback is recorded as an analytics event.
 */
object AppConfig {
    fun create(application: Application): AppConfig = this

    fun setup(activity: Activity) {
    }

    /**
     * The path is appended as is, so the page sits under the base URL only when that URL ends with
     * a slash.
     */
    fun policy(context: Context): String = AppUtils.getConfig(context) + "privacy/"

    fun sendFeedback(context: Context, type: Int, text: String) {
        EventLogger.send(context, "feedback_$type", Bundle().apply { putString("message", text) })
    }
}
