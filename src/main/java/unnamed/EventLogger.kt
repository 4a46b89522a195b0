/*
 * Each method writes one debug line under the EventLogger tag and leaves its Context unused.
 * Because send carries JvmStatic, Java code calls it as a static method.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Stand-in for the analytics and ads services: every call is only logged, nothing is sent.
 * initialize shows the ad of a key, saveKey prepares the next one, send records an analytics event.
 */
object EventLogger {
    fun initialize(context: Context, key: String) {
        Log.d("EventLogger", "show ad $key")
    }

    fun saveKey(context: Context, key: String) {
        Log.d("EventLogger", "load ad $key")
    }

    @JvmStatic
    fun send(context: Context, event: String, bundle: Bundle) {
        Log.d("EventLogger", "$event $bundle")
    }
}
