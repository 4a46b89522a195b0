/*
 * Asks the user for a permission and reports the choice through a PermissionCallback. create
 * stores the callback and the grant-text flag in the companion before building the dialog, so
 * these values are shared by all instances and the latest create wins. The allow button calls
 * onGrant or onAllow depending on that flag, while the later button closes without any call. A
 * companion isShowing flag stops a second dialog from showing while one is open.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.talmetec.followers.R
import com.bumptech.glide.Glide

class PermissionDialog(context: Context) : BaseDialog(context) {

    // Khai báo biến để lưu callback và trạng thái
    companion object {
        /**
         * Not cleared on dismiss; it stays set until the next create or setCallback.
         */
        private var callback: PermissionCallback? = null
        private var showGrantText = false
        private var isShowing = false

        fun getCallback(): PermissionCallback? {
            return callback
        }

        fun setCallback(callback: PermissionCallback?) {
            Companion.callback = callback
        }
    
        fun setShowGrantText(showGrantText: Boolean) {
            Companion.showGrantText = showGrantText
        }
    
        fun isShowGrantText(): Boolean {
            return showGrantText
        }

        /**
         * Sets the shared state first, so a dialog built here reads the values passed in this
         * call.
         */
        fun create(
            context: Context,
            isGrantMediaManager: Boolean,
            callBackPermission: PermissionCallback
        ): PermissionDialog {
            setShowGrantText(isGrantMediaManager)
            setCallback(callBackPermission)
            return PermissionDialog(context)
        }
    }

    override fun show() {
        if (!Companion.isShowing) {
            Companion.isShowing = true
            super.show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        Companion.isShowing = false
    }

    override fun getLayoutId() = R.layout.b6

    override fun initViews() {
        // Khởi tạo và thiết lập các view component
        Glide.with(context).load(R.drawable.ei)
            .into(findViewById<ImageView>(R.id.imgPermission))

        // When false, btnAllow keeps the text from the layout.
        if (showGrantText) {
            findViewById<TextView>(R.id.btnAllow).text = context.getString(R.string.dy)
        }
    }

    override fun setupListeners() {
        // Thiết lập listeners
        findViewById<TextView>(R.id.btnLater).setOnClickListener {
            cancel()
        }

        findViewById<TextView>(R.id.btnAllow).setOnClickListener {
            if (isShowGrantText()) {
                // Needs a non-null callback, set through create or setCallback; otherwise the !!
                // throws when the button is tapped.
                getCallback()!!.onGrant()
            } else {
                getCallback()!!.onAllow()
            }
            cancel()
        }
    }

    interface PermissionCallback {

        fun onAllow()

        fun onGrant()
    }
}
