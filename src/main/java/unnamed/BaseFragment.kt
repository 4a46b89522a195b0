/*
 * Gives fragments a shared lifecycle. The subclass's layout id is inflated without attaching it to
 * the container. Once the host activity is created, the subclass hooks run in order: listeners,
 * then views, then data. Helpers start an activity or load a drawable resource with Glide from the
 * fragment's context. A map caches view lookups by id until the view is destroyed.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.util.HashMap

abstract class BaseFragment : Fragment() {
    protected abstract fun bindListeners()
    protected abstract fun getLayoutId(): Int
    protected abstract fun loadData()
    protected abstract fun setupViews()

    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * Listeners are bound before views are set up, and loadData runs only after both earlier hooks
     * have run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindListeners()
        setupViews()
        loadData()
    }

    protected fun launchActivity(activityClass: Class<*>) {
        // Throws if the fragment is not attached, since context is then null.
        val intent = Intent(context!!, activityClass)
        startActivity(intent)
    }

    protected fun loadImage(imageView: View, resId: Int) {
        Glide.with(context!!).load(resId).into(imageView as ImageView)
    }

    // Looks a view up in the fragment's root once and keeps it until the view is destroyed
    fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![viewId]
        // An id that is not found stores null, so it is looked up again on every call.
        if (cachedView == null) {
            val root = view ?: return null
            cachedView = root.findViewById<View>(viewId)
            viewCache!![viewId] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
