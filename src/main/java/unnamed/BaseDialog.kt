/*
 * Base for dialogs built on a fixed theme: onCreate inflates the subclass's layout, sets the
 * window animation style, then calls initViews and setupListeners in that order, so subclasses can
 * look up views in both.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.talmetec.followers.R
import com.bumptech.glide.Glide

abstract class BaseDialog(context: Context) : Dialog(context, R.style.nh) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window!!.attributes.windowAnimations = R.style.fe

        initViews()
        setupListeners()
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun setupListeners()

    protected fun loadImage(v: ImageView, resourceId: Int) {
        Glide.with(context).load(resourceId).into(v)
    }
}
