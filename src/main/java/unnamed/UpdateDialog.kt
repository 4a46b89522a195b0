/*
 * A dialog showing a logo, the installed version name and two buttons: one opens the store details
 * link for this package, and both then cancel the dialog.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.widget.ImageView
import android.widget.TextView
import com.talmetec.followers.R
import com.bumptech.glide.Glide

class UpdateDialog(context: Context) : BaseDialog(context) {

    companion object {
        fun newInstance(context: Context) = UpdateDialog(context)

        /**
         * Shared by every instance, so while any UpdateDialog is showing, further show calls do
         * nothing; cancel from the buttons goes through dismiss, which clears the flag.
         */
        private var shown = false
    }

    override fun show() {
        if (shown) return

        shown = true
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        shown = false
    }

    override fun getLayoutId() = R.layout.b5

    override fun initViews() {
        Glide.with(context).load(R.drawable.eg).into(findViewById<ImageView>(R.id.imgLogo))

        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            findViewById<TextView>(R.id.txtVersion).text = "Version: " + pInfo.versionName + '\n' + "All right copyrighted"
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the version text keeps whatever the layout defines.
            e.printStackTrace()
        }
    }

    override fun setupListeners() {
        findViewById<TextView>(R.id.btnCheckUpdate).setOnClickListener {
            AppUtils.openLink(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
            cancel()
        }

        findViewById<TextView>(R.id.btnLater).setOnClickListener {
            cancel()
        }
    }
}
