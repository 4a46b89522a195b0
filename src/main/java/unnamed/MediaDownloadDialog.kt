/*
 * Shows a dialog that previews a media URL, downloads it through FeedViewModel and reflects each
 * DownloadState it emits in a progress bar, button label and icon. A flag in the companion stops a
 * second instance from showing while one is up; show sets it and onDismiss clears it. Instances
 * must come from newInstance so the arguments carry url and caption, which onActivityCreated reads
 * before loading the preview, observing the view model, starting the load and wiring the button.
 * The button's action depends on loadFailed and downloadComplete, both set by the state observer:
 * retry after a failure, share after completion, otherwise refresh and reset the view model.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.talmetec.followers.R
import com.talmetec.followers.view.customview.CustomProgressDownLoad
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MediaDownloadDialog : DialogFragment() {
    private var caption = ""
    private var url = ""
    /**
     * Set by "download_failed" and cleared at the start of every state change, so only the latest
     * state decides whether the button retries.
     */
    private var loadFailed = false
    /**
     * Never cleared in this class once set, so after completion the button only shares the file.
     */
    private var downloadComplete = false

    private lateinit var viewModel: FeedViewModel

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the flag here lets the next show call through; cancel and dismiss both end in
        // onDismiss.
        isDialogShowing = false
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The flag lives in the companion and is shared by all instances, so a second show is
        // silently dropped while any instance is on screen.
        if (!isDialogShowing) {
            isDialogShowing = true
            super.show(manager, tag)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background means only the inflated layout is seen.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.bc, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back press and outside touch can't close the dialog during a download; "downloaded_all"
        // and "download_failed" turn this back on, and "begin_download" turns it off again.
        isCancelable = false
        setupDownload()
    }

    companion object {
        private var isDialogShowing = false

        /**
         * The keys "url" and "caption" must match those read in setupDownload.
         */
        fun newInstance(url: String, caption: String): MediaDownloadDialog {
            val mediaDownloadDialog = MediaDownloadDialog()

            val bundle = Bundle()

            bundle.putString("url", url)
            bundle.putString("caption", caption)

            mediaDownloadDialog.setArguments(bundle)

            return mediaDownloadDialog
        }
    }

    private fun setupDownload() {
        if (arguments == null) {
            // Without arguments nothing is loaded or observed and the button gets no listener.
            return
        }

        // Each !! throws if its key is missing, so a non-null bundle must hold both keys, as
        // newInstance ensures.
        caption = arguments!!.getString("caption")!!
        url = arguments!!.getString("url")!!

        loadPreview()

        // ViewModelProvider(this) scopes the view model to this fragment.
        viewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so the
        // requireView calls in handleState find a view.
        viewModel.items.observe(viewLifecycleOwner, object : Observer<DownloadState?> {
            override fun onChanged(downloadState: DownloadState?) {
                handleState(downloadState)
            }

            fun handleState(downloadState: DownloadState?) {
                loadFailed = false
                // A null state throws here; strings not listed are ignored. "downloading" passes
                // its own progress, while "downloaded" and "downloaded_all" pin the bar at 100.
                when (downloadState!!.state) {
                    "downloading" -> requireView().findViewById<CustomProgressDownLoad>(R.id.processBar)!!.setProcess(downloadState.progress)

                    "downloaded" -> requireView().findViewById<CustomProgressDownLoad>(R.id.processBar)!!.setProcess(100f)

                    "downloaded_all" -> {
                        downloadComplete = true
                        requireView().findViewById<CustomProgressDownLoad>(R.id.processBar)!!.setProcess(100f)

                        requireView().findViewById<TextView>(R.id.txtButton)!!.text = getString(R.string.ho)

                        Glide.with(context!!).load(R.drawable.ds).into(requireView().findViewById<ImageView>(R.id.imgButton))

                        // Sharing starts on its own as soon as everything is downloaded, using the
                        // path DownloadManager reports.
                        AppUtils.shareMedia(context!!, DownloadManager.getFilePath(), caption)

                        isCancelable = true
                    }

                    "begin_download" -> bindViews()

                    "download_failed" -> {
                        // The animation view may be missing from the layout, so it is checked
                        // before it is hidden.
                        if (requireView().findViewById<LottieAnimationView>(R.id.pr1) != null) {
                            requireView().findViewById<LottieAnimationView>(R.id.pr1)!!.visibility = View.GONE
                        }

                        requireView().findViewById<CustomProgressDownLoad>(R.id.processBar)!!.setProcess(0f)

                        loadFailed = true

                        // The URL is loaded into the preview again, without the listener used in
                        // loadPreview.
                        Glide.with(this@MediaDownloadDialog).load(url).into(requireView().findViewById<ImageView>(R.id.imgMedia))
                        requireView().findViewById<TextView>(R.id.txtButton)!!.text = getString(R.string.j9)
                        Glide.with(context!!).load(R.drawable.e5).into(requireView().findViewById<ImageView>(R.id.imgButton))
                        requireView().findViewById<ConstraintLayout>(R.id.ctLoadFailed)!!.visibility = View.VISIBLE

                        Glide.with(context!!)
                            .load(R.drawable.ee)
                            .override(AppUtils.dpToPx(86f, context!!).toInt(), AppUtils.dpToPx(76f, context!!).toInt())
                            .into(
                                requireView().findViewById<ImageView>(R.id.imgFail)
                            )

                        isCancelable = true

                        // The toast appears only when AppUtils reports no storage permission.
                        if (!AppUtils.hasStoragePermission(context!!)) {
                            Toast.makeText(context!!, getString(R.string.cc), Toast.LENGTH_SHORT).show()
                        }
                    }

                    "cancel_success" -> dismiss()
                }
            }
        })

        // The retry in setupDownloadClick repeats this call with the second flag set to true.
        val urls: MutableList<String> = mutableListOf(url)

        viewModel.load(0, false, false, urls, context!!)

        setupDownloadClick()
    }

    private fun bindViews() {
        // An empty caption hides the caption view instead of showing blank text.
        if (caption.isEmpty()) requireView().findViewById<TextView>(R.id.txtCaption)!!.visibility = View.GONE
        else requireView().findViewById<TextView>(R.id.txtCaption)!!.text = caption

        // Runs on every "begin_download", retries included, so it also hides the failure panel and
        // sets the progress bar back to zero.
        isCancelable = false

        requireView().findViewById<ConstraintLayout>(R.id.ctLoadFailed)!!.visibility = View.INVISIBLE

        requireView().findViewById<CustomProgressDownLoad>(R.id.processBar)!!.setProcess(0f)

        requireView().findViewById<TextView>(R.id.txtButton)!!.text = getString(R.string.b6)

        Glide.with(context!!).load(R.drawable.d0).into(requireView().findViewById<ImageView>(R.id.imgButton))
    }

    private fun loadPreview() {
        // Both listener methods return false, so Glide still delivers the result to imgMedia;
        // either way the loading animation is hidden. view? is used because the callback may
        // arrive after the view is gone.
        Glide.with(this)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    if (view?.findViewById<LottieAnimationView>(R.id.pr1) != null) {
                        view!!.findViewById<LottieAnimationView>(R.id.pr1)!!.visibility = View.GONE
                    }
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    if (view?.findViewById<LottieAnimationView>(R.id.pr1) != null) {
                        view!!.findViewById<LottieAnimationView>(R.id.pr1)!!.visibility = View.GONE
                    }
                    return false
                }
            }).into(requireView().findViewById<ImageView>(R.id.imgMedia))
    }

    private fun setupDownloadClick() {
        requireView().findViewById<LinearLayout>(R.id.btnCommonDownload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Three branches: retry after a failure, share after completion, otherwise refresh
                // then reset the view model.
                if (!loadFailed) {
                    if (!downloadComplete) {
                        viewModel.refresh()

                        viewModel.reset()
                    } else {
                        AppUtils.shareMedia(context!!, DownloadManager.getFilePath(), caption)
                    }
                } else {
                    val urls: MutableList<String> = mutableListOf(url)

                    // The second flag is the only difference from the first load in setupDownload.
                    viewModel.load(0, true, false, urls, context!!)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
