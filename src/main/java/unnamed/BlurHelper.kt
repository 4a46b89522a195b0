package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

class BlurHelper {
    companion object {
        /**
         * Blurs the content root behind blurView with a fixed radius of 16. Clearing each frame
         * with the window background keeps see-through areas from going blank.
         */
        fun applyBlur(window: Window, blurView: BlurView) {
            val decorView: View = window.decorView
            //Activity's root View. Can also be root View of your layout (preferably)
            val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
            //Set drawable to draw in the beginning of each blurred frame (Optional).
            //Can be used in case your layout has a lot of transparent space and your content
            //gets kinda lost after after blur is applied.
            val windowBackground: Drawable = decorView.background

            // The chain order follows the BlurView builder: setupWith first, then the drawable,
            // algorithm, radius, and the final b(true) flag.
            blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(RenderScriptBlur(blurView.context))
                .setBlurRadius(16f) //Set blur radius
                .setHasFixedTransformationMatrix(true)
        }
        /**
         * Same as applyBlur, but the caller picks the radius.
         */
        fun applyBlurWithRadius(window: Window, blurView: BlurView, radius: Float) {
            val decorView: View = window.decorView
            //Activity's root View. Can also be root View of your layout (preferably)
            val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
            //Set drawable to draw in the beginning of each blurred frame (Optional).
            //Can be used in case your layout has a lot of transparent space and your content
            //gets kinda lost after after blur is applied.
            val windowBackground: Drawable = decorView.background

            blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(RenderScriptBlur(blurView.context))
                .setBlurRadius(radius) //Set blur radius
                .setHasFixedTransformationMatrix(true)
        }
    }
}
