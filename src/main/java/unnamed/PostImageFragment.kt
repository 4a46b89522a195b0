/*
 * Shows one post image in a TouchImageView. newInstance stores the image URL in the arguments, and
 * setupViews sizes the view to the height reported by PostDetailActivity.instance. Glide then
 * loads the URL while a Lottie progress view stays visible until the image is ready.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.talmetec.followers.R
import com.talmetec.followers.view.activity.PostDetailActivity
import com.talmetec.followers.view.customview.TouchImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PostImageFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.bo

    override fun setupViews() {
        // The params are reassigned after the change, because setting layoutParams makes the view
        // request a new layout with the new height.
        val layoutParams = requireView().findViewById<TouchImageView>(R.id.mBigImage).layoutParams
        layoutParams.height = PostDetailActivity.instance.getImageHeight()
        requireView().findViewById<TouchImageView>(R.id.mBigImage).layoutParams =
                layoutParams

        // Both context and the url argument are force-unwrapped, so the fragment must be attached
        // and created through newInstance.
        Glide.with(context!!)
                .load(arguments!!.getString("url"))
                .centerInside()
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The view may already be destroyed when Glide delivers the image, so this
                        // check keeps requireView from throwing. Returning false lets Glide still
                        // set the drawable on the target.
                        if (view?.findViewById<LottieAnimationView>(R.id.mProgressBar) != null)
                            requireView().findViewById<LottieAnimationView>(R.id.mProgressBar).visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves error handling to Glide, and the progress view
                        // stays visible.
                        return false
                    }
                })
                .into(requireView().findViewById<TouchImageView>(R.id.mBigImage))
    }

    override fun bindListeners() {
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(url: String): PostImageFragment {
            val f = PostImageFragment()
            val args = Bundle()
            // Kept in the arguments Bundle so the URL survives the system recreating the fragment.
            args.putString("url", url)
            f.arguments = args
            return f
        }
    }
}
