/*
 * Static helpers that animate views: one plays a resource animation, one slides views in from 500
 * px to the right, and one slides them out 500 px. Hiding needs two threads. The slide-out is
 * attached on the calling thread, and a Timer task then sets each view invisible on the UI thread
 * once the 100 ms slide has ended.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import com.talmetec.followers.R
import java.util.Timer
import java.util.TimerTask

class AnimationHelper {
    companion object {

        fun playAnimation(view: View){
            val viewAnimation = AnimationUtils.loadAnimation(view.context,R.anim.ab)
            view.startAnimation(viewAnimation)
        }

        fun showViews(vararg vs: View) {
            val animate = TranslateAnimation(
                500f, // fromXDelta
                0f, // toXDelta
                0f, // fromYDelta
                0f
            ) // toYDelta
            animate.duration = 100
            for (view in vs) {
                view.visibility = View.VISIBLE
                view.animation = animate
            }
        }

        fun hideViews(vararg vs: View) {
            val animate = TranslateAnimation(
                0f, // fromXDelta
                500f, // toXDelta
                0f, // fromYDelta
                0f
            ) // toYDelta
            animate.duration = 100
            for (view in vs) {
                view.animation = animate
                // Each view gets its own Timer, and its 100 ms delay equals the slide duration, so
                // the view vanishes only after sliding out.
                Timer().schedule(HideViewTask(view), 100)
            }
        }

        private class HideViewTask(val view: View) : TimerTask() {
            /**
             * TimerTask runs on a background Timer thread, so the visibility change goes through
             * runOnUiThread. The cast means the view's context must be an Activity.
             */
            override fun run() {
                (view.context as Activity).runOnUiThread {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }
}
