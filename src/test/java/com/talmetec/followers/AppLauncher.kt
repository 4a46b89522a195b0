package com.talmetec.followers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talmetec.followers.view.activity.LoginActivity
import com.talmetec.followers.view.activity.MainActivity
import com.talmetec.followers.view.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import java.io.File
import java.time.Duration

/**
 * The README's start command (not part of the test run): starts the API stand-in on the data file
 * named by -Dapi.data, then boots the app as the launcher would, MyApp and SplashActivity first,
 * signs in as -Dapi.user / -Dapi.password and follows each screen the app opens until
 * MainActivity has synced. Each screen's texts are printed and its picture saved as a PNG in
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppLauncher {
    private val shots = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }

    @Test
    fun start() {
        val server = ApiServer(File(System.getProperty("api.data", "stubs/api/example.json")), 0)
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port}/")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        var step = 0
        while (true) {
            if (activity is MainActivity) settle(8000)
            show(activity, ++step)
            if (activity is LoginActivity) {
                activity.findViewById<EditText>(R.id.edtUsername).setText(System.getProperty("api.user", "alice"))
                activity.findViewById<EditText>(R.id.edtPassword).setText(System.getProperty("api.password", "alice-pass"))
                activity.findViewById<View>(R.id.btnLogin).performClick()
            }
            if (activity is MainActivity) break
            val next = waitForNext(activity) ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next).setup().visible().get()
        }
        server.stop()
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun waitForNext(activity: Activity): Intent? {
        repeat(1500) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return null
    }

    /** Prints the screen's visible texts and saves its picture. */
    private fun show(activity: Activity, step: Int) {
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("== screen $step: ${activity.javaClass.simpleName}")
        texts.forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(shots, "%02d-%s.png".format(step, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.absolutePath}")
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
