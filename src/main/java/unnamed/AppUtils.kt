/*
 * Stateless helpers shared by the screens, apart from currentUserId, which reads and writes the
 * Hawk key "id_user_current". They cover the API base URL and user agent, count and label
 * formatting, follow-button styling, keyboard, dialog and toast helpers, and sharing saved files.
 * Sharing goes through fileUri, so it relies on the app's FileProvider. Each helper acts only on
 * the context, views or paths passed in.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.R

/**
 * The app's shared helpers, reached as AppUtils.x or AppUtils.instance.x.
 */
object AppUtils {
    @JvmField val instance: AppUtils = this

    /**
     * Id of the account the screens show (Hawk "id_user_current"); 0 when no account is signed in.
     */
    var currentUserId: Long
        get() = Hawk.get("id_user_current", 0L)
        set(value) { Hawk.put("id_user_current", value) }

    /**
     * Pages hold 20 items. With placeholders off, the list holds only loaded items, so its size
     * grows by up to 20 per loaded page instead of showing the full count up front.
     */
    fun pagedConfig(): PagedList.Config = PagedList.Config.Builder()
        .setPageSize(20)
        .setEnablePlaceholders(false)
        .build()

    /**
     * The base URL of the web API: the api_base_url string, unless the JVM system property
     * api.base.url names another one.
     */
    fun getConfig(context: Context): String =
        System.getProperty("api.base.url") ?: context.getString(R.string.api_base_url)

    fun getUserAgent(context: Context): String =
        "${context.getString(R.string.app_name)} (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    /**
     * The ds_user_id value of a session cookie such as "ds_user_id=1001; sessionid=abc", or "".
     */
    fun getUserIdFromCookie(cookie: String): String =
        cookie.split(';').map { it.trim() }.find { it.startsWith("ds_user_id=") }?.substringAfter('=') ?: ""

    /**
     * Deletes everything under the app's files directory (downloads and other saved files).
     */
    fun clearFilesDir(context: Context) {
        // listFiles returns null when the directory can't be listed, and the ?. turns that into a
        // no-op. deleteRecursively also removes subfolders, while the files directory itself
        // stays.
        context.filesDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    fun hasStoragePermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    // UI helpers

    fun dpToPx(dp: Float, context: Context): Float = context.dpToPix(dp)

    /**
     * Sets the label after a count: pluralRes ("Posts") unless count is 1, then singularRes ("Post").
     */
    fun setPluralText(textView: TextView, count: Int, pluralRes: Int, singularRes: Int) {
        // A count of 0 also takes the plural label, so zero reads "Posts" like any count other
        // than 1.
        textView.setText(if (count == 1) singularRes else pluralRes)
    }

    /**
     * The change of a count since the last sync: "+3" for a gain, "-2" for a loss, "0" for none.
     */
    fun bindCountDelta(delta: Int, textView: TextView) {
        // A negative delta already carries its minus sign from toString, so only gains need the
        // added "+".
        textView.text = if (delta > 0) "+$delta" else "$delta"
    }

    /**
     * Loads the first three picture URLs into the three stacked avatars; a slot without one is
     * hidden.
     */
    fun showAvatarStack(urls: List<String>, first: ImageView, second: ImageView, third: ImageView) {
        // URLs past the third are ignored. With two URLs, third turns INVISIBLE, which keeps its
        // space in the row instead of collapsing it.
        listOf(first, second, third).forEachIndexed { index, view ->
            if (index < urls.size) {
                // VISIBLE is set again because a recycled view may have been hidden by an earlier
                // call that had fewer URLs.
                view.visibility = View.VISIBLE
                Glide.with(view.context).load(urls[index]).into(view)
            } else view.visibility = View.INVISIBLE
        }
    }

    /**
     * "1234" stays as it is, "12345" becomes "12.3K" and "1234567" becomes "1.2M".
     */
    fun formatCount(count: String): String {
        // A string that isn't a whole number, such as "" or "1.2K", comes back unchanged.
        val number = count.toLongOrNull() ?: return count
        return when {
            // Locale.US keeps the decimal point a dot on any device locale, and %.1f rounds, so
            // 1250000 gives "1.3M".
            number >= 1_000_000 -> String.format(Locale.US, "%.1fM", number / 1_000_000.0)
            // Counts from 1000 to 9999 fall through to else and keep their plain digits, while
            // 10000 gives "10.0K".
            number >= 10_000 -> String.format(Locale.US, "%.1fK", number / 1_000.0)
            else -> count
        }
    }

    /**
     * The follow button of a user row: requested and following show the white button, otherwise
     * the filled one. While its action runs (isLoad) the label is cleared and the spinner that
     * shows on the button's colour turns up.
     */
    fun updateFollowState(
        isLoad: Boolean, button: TextView, processWhite: LottieAnimationView, processRed: LottieAnimationView,
        requested: Boolean, followed: Boolean
    ) {
        if (requested || followed) {
            applyWhiteButtonStyle(button)
            // When requested and followed are both true, the requested label is shown.
            button.setText(if (requested) R.string.hw else R.string.ds)
        } else {
            // Background and text colour are reset as well, because a recycled button may still
            // carry the white style from another row.
            button.setBackgroundResource(R.drawable.fq)
            button.setTextColor(ContextCompat.getColor(button.context, android.R.color.white))
            button.setText(R.string.dl)
        }
        // The label is cleared after it was set, so the spinner sits on an empty button. The next
        // call with isLoad false brings the label back.
        if (isLoad) button.text = ""
        // While loading, exactly one spinner shows: processWhite on the filled button and
        // processRed on the white one. For example, requested and isLoad true give a white, empty
        // button with processRed visible. Both spinners hide when isLoad is false.
        processWhite.visibility = if (isLoad && !requested && !followed) View.VISIBLE else View.INVISIBLE
        processRed.visibility = if (isLoad && (requested || followed)) View.VISIBLE else View.INVISIBLE
    }

    fun applyWhiteButtonStyle(button: TextView) {
        button.setBackgroundResource(R.drawable.fv)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.aj))
    }

    /**
     * Rows that change are redrawn in place instead of cross-fading.
     */
    fun disableChangeAnimations(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as an implicit request rather than forcing it open.
     */
    fun showKeyboard(editText: EditText) {
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * This relies on the field's window token, so it only has an effect while the field is
     * attached to a window.
     */
    fun hideKeyboard(editText: EditText) {
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * A null message shows the general failure text.
     */
    fun showErrorDialog(context: Context, message: String?) {
        // The single OK button has a null listener, which just dismisses the dialog.
        AlertDialog.Builder(context)
            .setMessage(message ?: context.getString(R.string.ca))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showMessage(context: Context, message: String?) {
        // Unlike showErrorDialog, a null message gets no fallback text here.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun openLink(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun shareApp(context: Context) {
        val text = context.getString(R.string.app_name) + " market://details?id=" + context.packageName
        context.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
        )
    }

    /**
     * Shares one downloaded file (a picture, or a video for .mp4) with its caption.
     */
    fun shareMedia(context: Context, path: String, caption: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType(if (path.endsWith(".mp4")) "video/*" else "image/*")
            .putExtra(Intent.EXTRA_STREAM, fileUri(context, path))
            .putExtra(Intent.EXTRA_TEXT, caption)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun shareMediaList(context: Context, paths: List<String>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(paths.map { fileUri(context, it) }))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Files are shared through the app's FileProvider (authority <package>.provider).
     */
    private fun fileUri(context: Context, path: String): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", File(path))

    /**
     * Opens a user's profile page in a browser.
     */
    fun createProfileIntent(username: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/$username/"))

    /**
     * Where downloads are saved: the app's pictures folder on external storage, or its files
     * folder.
     */
    fun getRootPath(useExternalStorage: Boolean, context: Context): String =
        ((if (useExternalStorage) context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) else null)
            ?: context.filesDir).absolutePath

    /**
     * Milliseconds since the epoch written as digits, with no extension, so callers append their
     * own.
     */
    fun getFileName(): String = System.currentTimeMillis().toString()

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is returned directly, without copying it.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Intrinsic sizes are -1 for drawables that have none, and createBitmap rejects sides
        // below 1, so each side is kept at least 1 pixel.
        val bitmap = Bitmap.createBitmap(
            maxOf(drawable.intrinsicWidth, 1), maxOf(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Eleven labels at indexes 0 to 10. The fallback in getTimeRangeLabel reads index 10, so the
     * last entry has to stay the all-time label.
     */
    private val timeRangeLabels = intArrayOf(
        R.string.range_24h, R.string.range_this_week, R.string.range_last_week, R.string.range_this_month,
        R.string.range_last_month, R.string.range_this_year, R.string.range_last_year, R.string.range_2018,
        R.string.range_2017, R.string.range_2016, R.string.range_all_time
    )

    /**
     * The label of a stored time range (position_time_range): 0 is the last 24 hours, 10 (and any
     * unknown value) all time.
     */
    fun getTimeRangeLabel(context: Context, position: Int): String =
        context.getString(timeRangeLabels.getOrElse(position) { timeRangeLabels[10] })

    /**
     * Side of a square cell in the three-column post grid.
     */
    fun getGridItemSize(): Int = Resources.getSystem().displayMetrics.widthPixels / 3
}
