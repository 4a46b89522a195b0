/*
 * Base for the app's activities that sets each one up in onCreate in a fixed order: keep the
 * screen on, make the system bars transparent, restyle the status bar unless the layout is
 * R.layout.ag, inflate getLayoutId() unless it is -1, then call initViews and initData.
 * attachBaseContext wraps the context with ViewPump so its interceptors see every inflated view.
 * The Glide helpers load images into ImageViews. The navigation helpers pass an optional Bundle
 * under the "bundle_app" extra, which the started activity reads back through getBundleArgs.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talmetec.followers.R
import com.bumptech.glide.Glide
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun initData()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ngăn tắt màn hình
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        Utils.setTransparentSystemBars(window)

        if (getLayoutId() != R.layout.ag) {
            applyStatusBarTransparency()
        }

        // A layout id of -1 skips setContentView, but initViews and initData still run.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId())
        }

        // initViews runs before initData, so data loading can rely on views that are already
        // bound.
        initViews()
        initData()
    }

    private fun applyStatusBarTransparency() {
        // On API 23+ the color is animated and systemUiVisibility is assigned, not OR-ed, so it
        // holds only the light-status-bar flag afterwards; on API 21–22 only the color animation
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val colorFrom = ContextCompat.getColor(this, android.R.color.transparent)
            val colorTo = ContextCompat.getColor(this, android.R.color.transparent)

            // Chuyển màu sắc status bar
            ObjectAnimator.ofArgb(window, "statusBarColor", colorFrom, colorTo).start()

            // Biểu tượng status bar màu tối
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val colorFrom = ContextCompat.getColor(this, android.R.color.transparent)
            val colorTo = ContextCompat.getColor(this, android.R.color.transparent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ObjectAnimator.ofArgb(window, "statusBarColor", colorFrom, colorTo).start()
            }        }
    }
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    //For resource image id
    protected fun loadImageResource(view: ImageView, imageResId: Int) {
        Glide.with(view.context)
            .load(imageResId)
            .into(view)
    }

    //For url image
    fun loadImageUrl(view: ImageView, url: String) {
        Glide.with(view.context)
            .load(url)
            .into(view)
    }

    fun openActivity(activity: Class<*>) {
        val intent = Intent(this, activity)
        startActivity(intent)
    }

    fun openActivityWithBundle(activity: Class<*>, bundle: Bundle) {
        val intent = Intent(this, activity).putExtra("bundle_app", bundle)
        startActivity(intent)
    }

    /**
     * Returns null when the activity was started without the "bundle_app" extra, as openActivity
     * does.
     */
    protected fun getBundleArgs(): Bundle? {
        return intent.getBundleExtra("bundle_app")
    }

}
