/*
 * Runs a dialog that downloads a list of media URLs one after another through FeedViewModel and,
 * for each item, shows a preview image, an "n/total" counter, a progress bar and a status text.
 * onActivityCreated makes the dialog non-cancelable and calls startDownload, which reads the
 * fragment arguments, shows the first item, observes the view model's DownloadState stream and
 * then starts loading. Each state's type redraws the UI: it can move to the next item, update
 * progress, show the failure panel or mark the whole batch done. One button does three jobs,
 * picked by the isDownloadFailed and isDownloadComplete flags: retry, the view model's refresh and
 * reset, or share/dismiss.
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

class DownloadDialog : DialogFragment() {
    /**
     * Cleared at the start of every observed state, so it stays true only while the latest state
     * was "download_failed"; the button reads it to choose retry.
     */
    private var isDownloadFailed: Boolean = false
    private var isDownloadComplete: Boolean = false
    /**
     * Index of the item that last failed; the button passes it back to load so a retry resumes at
     * that item instead of at 0.
     */
    private var currentIndex: Int = 0
    private var isShare: Boolean = false

    /**
     * Filled once in startDownload from the "url" argument; DownloadState.index and showPage
     * positions index into this list.
     */
    private val urls = ArrayList<String>()

    private lateinit var dialogDownloadMediaViewModel: FeedViewModel

    companion object {
        /**
         * Shared by every instance in the process: set in show, cleared in onDismiss, so a second
         * show while one is visible does nothing.
         */
        private var isShowing = false
        /**
         * Process-wide list returned as the same object by getDownloadedFiles; updateButtonText
         * hands it to AppUtils.shareMediaList.
         */
        private val downloadedFiles: ArrayList<String> = ArrayList()

        fun getDownloadedFiles(): ArrayList<String> {
            return downloadedFiles
        }

        /**
         * The keys "is_share" and "url" must match those read in startDownload; the cast needs
         * listUrl to be an ArrayList at runtime, or it throws ClassCastException.
         */
        fun newInstance(listUrl: List<String>, isShare: Boolean): DownloadDialog {
            val dialog = DownloadDialog()
            val bundle = Bundle()
            bundle.putBoolean("is_share", isShare)
            bundle.putStringArrayList("url", listUrl as ArrayList<String?>?)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isShowing) {
            isShowing = true
            super.show(manager, tag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the inflated layout draw its own shape; dialog and
        // window must be non-null here or the !! throws.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT) as Drawable)
        return inflater.inflate(R.layout.b8, container, false)
    }

    private fun startDownload() {
        // Without arguments nothing is loaded or observed, and the button gets no listener.
        val args = this.arguments ?: return
        isShare = args.getBoolean("is_share", false)
        val stringArrayList: ArrayList<String>? = args.getStringArrayList("url")
        // A missing "url" list makes the !! throw.
        urls.addAll(stringArrayList!!)
        // Shows the first item before any download state arrives, e.g. with 3 URLs the counter
        // reads "1/3" right away.
        showPage(0)

        dialogDownloadMediaViewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and requireView
        // calls inside never run without a view.
        dialogDownloadMediaViewModel.items.observe(viewLifecycleOwner, Observer { state: DownloadState ->

            isDownloadFailed = false
            when (state.type) {
                "cancel_success" -> {
                    dismiss()
                }

                "begin_download" -> {
                    showPage(state.index)
                }

                "download_failed" -> {
                    // pr1 may be absent from the view, so it is looked up safely before being
                    // hidden.
                    if (view?.findViewById<LottieAnimationView?>(R.id.pr1) != null) {
                        requireView().findViewById<LottieAnimationView>(R.id.pr1).visibility =
                            View.GONE
                    }
                    requireView().findViewById<CustomProgressDownLoad?>(R.id.processBar)
                        .setProcess(0f)
                    isDownloadFailed = true
                    currentIndex = state.index
                    val string = getString(R.string.c6)
                    setStatus(string)
                    requireView().findViewById<TextView?>(R.id.txtButton)
                        .setText(getString(R.string.j9))
                    Glide.with(requireContext()).load(R.drawable.e5)
                        .into(requireView().findViewById<ImageView>(R.id.imgButton))
                    requireView().findViewById<ConstraintLayout?>(R.id.ctLoadFailed)
                        .setVisibility(View.VISIBLE)
                    val requireContext = requireContext()
                    Glide.with(requireContext)
                        .load(R.drawable.ee)
                        .override(
                            AppUtils.dpToPx(86.0f, requireContext())
                                .toInt(),
                            AppUtils.dpToPx(76.0f, requireContext()).toInt()
                        )
                        .into(
                            requireView().findViewById<ImageView>(R.id.imgFail)
                        )
                    // After a failure the user may leave with back or an outside tap.
                    isCancelable = true

                    if (!AppUtils.hasStoragePermission(requireContext())) {
                        // Không có quyền truy cập bộ nhớ, thông báo cho người dùng
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.cc),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }

                "downloading" -> {
                    // Both "downloaded" cases set 100f, so state.progress is expected on the same
                    // 0–100 scale.
                    requireView().findViewById<CustomProgressDownLoad?>(R.id.processBar)
                        .setProcess(state.progress)
                }

                "downloaded" -> {
                    requireView().findViewById<CustomProgressDownLoad?>(R.id.processBar)
                        .setProcess(100f)
                }

                "downloaded_all" -> {
                    requireView().findViewById<CustomProgressDownLoad>(R.id.processBar)
                        .setProcess(100f)
                    val string = getString(R.string.c5)
                    setStatus(string)
                    // From here on the button shares or dismisses instead of touching the
                    // download.
                    isDownloadComplete = true
                    requireView().findViewById<ImageView>(R.id.imgButton)
                        .setVisibility(View.GONE)
                    updateButtonText()
                    isCancelable = true
                }

                else -> {}
            }
        })
        // Called after observe so no early state is missed; the index starts at 0 and the second
        // argument is false, while a retry passes currentIndex and true.
        dialogDownloadMediaViewModel.load(0, false, !isShare, urls, requireContext())
        setupDownloadButton()
    }

    /**
     * In share mode this does more than relabel: each call opens the share flow with
     * downloadedFiles again, and it runs once on "downloaded_all" and again on every later button
     * tap.
     */
    private fun updateButtonText() {
        if (isShare) {
            requireView().findViewById<TextView?>(R.id.txtButton).setText(getString(R.string.i9))
            AppUtils.shareMediaList(requireContext(), downloadedFiles)
            isCancelable = true
        } else {
            requireView().findViewById<TextView?>(R.id.txtButton).setText(getString(R.string.be))
        }
    }

    /**
     * Resets the UI for a new item: hides the failure panel, zeroes progress, shows the button
     * icon and sets the counter to position + 1.
     */
    private fun showPage(position: Int) {
        loadImage(position)
        requireView().findViewById<ConstraintLayout?>(R.id.ctLoadFailed)
            .setVisibility(View.INVISIBLE)
        requireView().findViewById<ImageView?>(R.id.imgButton).setVisibility(View.VISIBLE)
        requireView().findViewById<CustomProgressDownLoad>(R.id.processBar).setProcess(0f)
        updateCounter(position + 1)
        val string = getString(R.string.c7)
        setStatus(string)
        requireView().findViewById<TextView?>(R.id.txtButton).setText(getString(R.string.b6))
        Glide.with(requireContext()).load(R.drawable.d0)
            .into(requireView().findViewById<ImageView>(R.id.imgButton))
    }

    /**
     * Both listener callbacks only hide pr1 and return false, so Glide still puts the image or its
     * error result into imgMedia.
     */
    private fun loadImage(position: Int) {
        Glide.with(this).load(urls.get(position))
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (view?.findViewById<LottieAnimationView?>(R.id.pr1) != null) {
                        requireView().findViewById<LottieAnimationView>(R.id.pr1).visibility =
                            View.GONE
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (view?.findViewById<LottieAnimationView?>(R.id.pr1) != null) {
                        requireView().findViewById<LottieAnimationView>(R.id.pr1).visibility =
                            View.GONE
                    }

                    return false
                }

            })
            .into(requireView().findViewById<ImageView>(R.id.imgMedia))
    }

    /**
     * i is 1-based; with i = 2 and 5 URLs the text is "2/5". String.format uses the default locale
     * for the digits.
     */
    private fun updateCounter(i: Int) {
        requireView().findViewById<TextView>(R.id.txtNbCurrent).setText(
            String.format(
                "%d/%d",
                i,
                urls.size
            )
        )
    }

    private fun setStatus(string: String) {
        requireView().findViewById<TextView>(R.id.txtStatus).setText(string)
    }

    /**
     * The view exists at this point, which startDownload needs because it calls requireView;
     * making the dialog non-cancelable first keeps it open during the download.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCancelable = false
        startDownload()

    }

    /**
     * Failed: reload from currentIndex with the retry flag set. In progress: call refresh and then
     * reset on the view model. Complete: share again in share mode, otherwise close.
     */
    private fun setupDownloadButton() {
        (requireView().findViewById(R.id.btnCommonDownload) as LinearLayout)
            .setOnClickListener {
                if (!isDownloadFailed) {
                    if (!isDownloadComplete) {
                        dialogDownloadMediaViewModel.refresh()
                        dialogDownloadMediaViewModel.reset()
                    } else {
                        if (isShare) {
                            updateButtonText()
                        } else {
                            dismiss()
                        }
                    }
                } else {
                    dialogDownloadMediaViewModel.load(currentIndex, true, !isShare, urls, requireContext())
                }
            }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
