/*
 * Shows a dialog card for one account, filled first from fragment arguments and then from
 * AccountViewModel2. It lets the user follow, unfollow, cancel a request, accept, remove, open a
 * relationship screen or open an external profile. Follow actions are not run here: each click
 * posts a FollowAction on RxBus and shows the progress animation, and the observers hide it again
 * when a view model stream emits. The stats, title and events observers write the shared flags and
 * then call applyButtonLayout and updateFollowButtonText, which rebuild the buttons from those
 * flags. onActivityCreated must run loadArguments before observeViewModel, because the refresh
 * call reads userId.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.talmetec.followers.R
import com.talmetec.followers.model.User
import com.talmetec.followers.model.UserCommon
import com.talmetec.followers.view.activity.RelationShipActivity
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Build it through newInstance so that the arguments Bundle carries the four keys loadArguments
 * reads back.
 */
class FollowDetailDialog : DialogFragment() {

    /**
     * Assigned in observeViewModel. The manage-follow click uses it on retry, so it must not be
     * reached before onActivityCreated has run.
     */
    private lateinit var dialogDetailViewModel: AccountViewModel2

    /**
     * Display data copied from the arguments. fullName is later overwritten by the user observer,
     * and every click builds its UserCommon from these current values.
     */
    private var userId: Long = 0
    private var fullName = ""
    private var username = ""
    private var profilePicUrl = ""

    /**
     * Relationship flags start as false and are first set from the "loaded" stats message. The
     * title and events observers then change them, and every button layout and label is derived
     * from them.
     */
    private var restricted: Boolean = false
    private var followedByViewer: Boolean = false
    private var requested: Boolean = false
    private var canAccept: Boolean = false

    /**
     * True only while the last stats emission was neither "loading" nor "loaded". In that state
     * the manage-follow button acts as a retry instead of posting a follow action.
     */
    private var errorShown = false

    companion object {
        /**
         * Packs the account fields into arguments rather than constructor parameters, so the
         * values are still there when the framework recreates the fragment.
         */
        fun newInstance(
            id: Long,
            fullName: String,
            userName: String,
            profilePicUrl: String
        ): FollowDetailDialog {
            return FollowDetailDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ID, id)
                    putString(ARG_FULL_NAME, fullName)
                    putString(ARG_USERNAME, userName)
                    putString(ARG_PROFILE_PIC, profilePicUrl)
                }
            }
        }

        private const val ARG_ID = "id"
        private const val ARG_FULL_NAME = "full_name"
        private const val ARG_USERNAME = "username"
        private const val ARG_PROFILE_PIC = "profile_pic_url"

        /**
         * Held in the companion object, so one flag is shared by every instance. While any
         * FollowDetailDialog is between show and onDestroy, further show calls do nothing.
         */
        private var isShowing = false
    }

    /**
     * Clears the shared flag so the next dialog can be shown after this one is destroyed.
     */
    override fun onDestroy() {
        isShowing = false
        super.onDestroy()
    }

    /**
     * Guards against stacking dialogs, for example from a double tap. The second call returns
     * without adding a fragment.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isShowing) {
            isShowing = true
            super.show(manager, tag)
        }
    }

    /**
     * The !! calls rely on DialogFragment having already created its Dialog when it shows as a
     * dialog. The transparent window background lets the inflated layout supply the visible card
     * shape.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.attributes.windowAnimations = R.style.fe
        return inflater.inflate(R.layout.b7, container, false)
    }

    /**
     * The order of these calls matters. loadArguments fills userId and finds views through
     * requireView, which exists by now. The listeners then read the fields, and observeViewModel
     * refreshes with the loaded userId.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadArguments()
        bindClickListeners()
        observeViewModel()
    }

    /**
     * A missing arguments Bundle throws here. A missing id gives 0, because getLong defaults to 0.
     */
    fun loadArguments() = with(arguments!!) {
        userId = getLong(ARG_ID)
        // Missing names show "..." and a missing picture URL becomes an empty string, so later
        // string use never sees null.
        fullName = getString(ARG_FULL_NAME) ?: "..."
        username = getString(ARG_USERNAME) ?: "..."
        profilePicUrl = getString(ARG_PROFILE_PIC) ?: ""

        // Static icons for the action buttons are loaded through Glide from drawable resources
        // rather than set in the layout.
        Glide.with(context!!)
            .load(R.drawable.gp)
            .into(requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgAccept))

        Glide.with(context!!)
            .load(R.drawable.dr)
            .into(requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgRemove))

        Glide.with(context!!)
            .load(R.drawable.dq)
            .into(requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgViewRelationship))

        // drawable resource id
        Glide.with(context!!)
            .load(2131165433)
            .into(requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgOpenInsta))

        // The avatar comes from the profile URL passed in the arguments.
        Glide.with(context!!)
            .load(profilePicUrl)
            .into(requireView().findViewById<CircleImageView>(com.talmetec.followers.R.id.imgUser))

        requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtFullName).text = fullName
        requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtUserName).text = username
    }

    /**
     * Every handler reads the fields at click time rather than at binding time, so it acts on the
     * latest flags set by the observers.
     */
    private fun bindClickListeners() {

        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow)
            .setOnClickListener {

                // A snapshot of the current state that goes into the FollowAction.
                // followedByViewer and requested here are the values from before the click.
                val user = UserCommon(
                    id = userId,
                    username = username,
                    fullName = fullName,
                    profilePicUrl = profilePicUrl,
                    followedByViewer = followedByViewer,
                    requestedByViewer = requested
                )

                // After an error the same button means retry: it re-requests the stats and sends
                // no action.
                if (errorShown) {
                    dialogDetailViewModel.refresh(userId)
                } else {
                    // The checks run in priority order: a pending request is cancelled first, then
                    // an existing follow is undone, otherwise a follow is sent. For example,
                    // requested=true and followedByViewer=true posts "cancel". Each branch swaps
                    // the button for the progress animation until an observer restores it.
                    if (requested) {
                        // Cancel the pending request
                        RxBus.getBus().onNext(FollowAction(user = user, action = "cancel"))
                        requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.INVISIBLE
                    } else if (followedByViewer) {
                        // Unfollow if already followed
                        RxBus.getBus().onNext(FollowAction(user = user, action = "un_follow"))
                        requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.INVISIBLE
                    } else {
                        // Follow if not followed
                        RxBus.getBus().onNext(FollowAction(user = user, action = "follow"))
                        requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.INVISIBLE
                    }
                }
            }

        // Posts "accept" only when the stats reported canAccept. Otherwise the click does nothing
        // and the progress animation is not shown.
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnAccept)
            .setOnClickListener {
                if (canAccept) {

                    val user = UserCommon(
                        id = userId,
                        username = username,
                        fullName = fullName,
                        profilePicUrl = profilePicUrl,
                        followedByViewer = followedByViewer,
                        requestedByViewer = requested
                    )

                    requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.INVISIBLE

                    RxBus.getBus().onNext(FollowAction(user = user, action = "accept"))
                }
            }

        // Unlike accept, this has no flag guard. Any click shows progress and posts "remove". The
        // title observer dismisses the dialog on "remove_success".
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnRemove)
            .setOnClickListener {
                requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.VISIBLE
                requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.INVISIBLE

                val user = UserCommon(
                    id = userId,
                    username = username,
                    fullName = fullName,
                    profilePicUrl = profilePicUrl,
                    followedByViewer = followedByViewer,
                    requestedByViewer = requested
                )
                RxBus.getBus().onNext(FollowAction(user = user, action = "remove"))
            }

        // The extras are written with literal keys, the same strings as the argument keys, plus
        // the current followedByViewer.
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnViewRelationship)
            .setOnClickListener {
                context!!.startActivity(
                    Intent(context!!, RelationShipActivity::class.java)
                        .putExtra("id", userId)
                        .putExtra("full_name", fullName)
                        .putExtra("username", username)
                        .putExtra("profile_pic_url", profilePicUrl)
                        .putExtra("followed_by_viewer", followedByViewer)
                )
            }

        // If no installed activity handles the profile intent, ActivityNotFoundException is caught
        // and a short toast is shown instead.
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnOpenInsta)
            .setOnClickListener {
                try {
                    context!!.startActivity(
                        AppUtils.instance
                            .createProfileIntent(username)
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        getString(R.string.cb),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // This sits outside the try, so the event is logged whether or not an activity was
                // started.
                Analytics.logEvent(context, "user_open_insta_click")
            }
    }

    /**
     * Wires four LiveData streams to viewLifecycleOwner, so updates stop when the dialog's view is
     * destroyed.
     */
    private fun observeViewModel() {

        // Scoped to this fragment, so the view model survives configuration changes for the life
        // of the dialog.
        dialogDetailViewModel = ViewModelProvider(this).get(AccountViewModel2::class.java)
        // Starts loading before the observers are attached. LiveData still delivers the latest
        // value once each observer subscribes.
        dialogDetailViewModel.refresh(userId)

        // Fills the counters through formatCount, which takes the counts as strings.
        dialogDetailViewModel.user.observe(viewLifecycleOwner, object : Observer<User> {
            override fun onChanged(user: User) {
                requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtNbFollower).text =
                    AppUtils.instance.formatCount(user.followerCount.toString())

                requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtNbFollowing).text =
                    AppUtils.instance.formatCount(user.followingCount.toString())

                requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtFullName).text =
                    user.fullName

                // Keeps the field non-null for later UserCommon snapshots, even though the
                // TextView above may be set to null.
                fullName = user.fullName ?: ""
            }
        })

        // Each emission first clears errorShown, so only the error branch leaves retry mode on.
        dialogDetailViewModel.stats.observe(viewLifecycleOwner, object : Observer<NetworkState> {
            override fun onChanged(networkState: NetworkState) {
                errorShown = false

                when (networkState.status) {
                    "loading" -> {
                        requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.INVISIBLE
                    }
                    "loaded" -> {
                        // message holds "restricted-followed-requested-canAccept"
                        val stats = networkState.message!!.split("-")
                        // The message is split on "-" and each part is read with toBoolean, which
                        // is true only for "true" in any letter case. For example
                        // "false-true-false-true" gives restricted=false, followedByViewer=true,
                        // requested=false, canAccept=true. A null message or fewer than four parts
                        // throws.
                        restricted = stats[0].toBoolean()
                        followedByViewer = stats[1].toBoolean()
                        requested = stats[2].toBoolean()
                        canAccept = stats[3].toBoolean()

                        // Hides the progress animation before the layout is rebuilt, so the button
                        // is visible again in the "loaded" case.
                        requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.VISIBLE

                        // Layout must be chosen before the label, because the label depends only
                        // on requested and followedByViewer.
                        applyButtonLayout()
                        updateFollowButtonText()
                    }
                    else -> {
                        // Erreur: bouton retry
                        errorShown = true
                        requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).setBackgroundResource(R.drawable.fv)
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).text = getString(R.string.j9)
                        requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).setTextColor(
                            ContextCompat.getColor(context!!, R.color.aj)
                        )
                    }
                }
            }
        })

        // A null title skips the flag updates but still refreshes the layout and hides the
        // progress animation.
        dialogDetailViewModel.title.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(title: String?) {
                // "requested" means a follow became a pending request, so followedByViewer is
                // forced false. Otherwise updateFollowButtonText would still show the followed
                // label. Accept and remove success close the dialog.
                if (title != null) {
                    when (title) {
                        "requested" -> {
                            requested = true
                            followedByViewer = false
                        }
                        "follow_success" -> {
                            followedByViewer = true
                        }
                        "un_follow_success" -> followedByViewer = false
                        "cancel_follow_success" -> requested = false
                        "accept_follow_success" -> dismiss()
                        "remove_success" -> dismiss()
                    }
                }

                // Runs after every title emission, unknown strings included, so a click's progress
                // animation always ends here.
                applyButtonLayout()
                updateFollowButtonText()
                requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.VISIBLE
            }
        })

        // Overwrites both follow flags with the state reported by the view model, then rebuilds
        // the buttons.
        dialogDetailViewModel.events.observe(viewLifecycleOwner, object : Observer<FollowState> {
            override fun onChanged(followState: FollowState) {
                followedByViewer = followState.followedByViewer
                requested = followState.requested

                applyButtonLayout()
                updateFollowButtonText()
                requireView().findViewById<LottieAnimationView>(com.talmetec.followers.R.id.processBar).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).visibility = View.VISIBLE

                // This override runs after applyButtonLayout. When there is no pending request,
                // the remove layout replaces whatever layout was just chosen. For example,
                // followed=true, requested=false and restricted=false first picks the
                // relationship-only layout and then switches to remove.
                if (!followState.requested) {
                    layoutWithRemove()
                }
            }
        })
    }

    /**
     * The relationship and external-profile buttons are always made visible first. Then canAccept
     * wins over everything. Below that, any non-restricted state gives the relationship-only
     * layout, so only restricted=true reaches the remove layout.
     */
    private fun applyButtonLayout() {
        showRelationshipButton()
        showOpenInstaButton()

        // Priorité: si canAccept => accept mode
        if (canAccept) {
            layoutWithAccept()
            return
        }

        if (followedByViewer && !restricted) {
            layoutRelationshipOnly()
            return
        }

        if (!followedByViewer && !restricted) {
            layoutRelationshipOnly()
            return
        }

        if (restricted) {
            layoutWithRemove()
            return
        }
    }

    /**
     * Shows the remove button and hides accept, then moves three buttons around R.id.f0 and
     * R.id.xb. Each change is written back through layoutParams and followed by requestLayout so
     * ConstraintLayout re-measures with the new constraints.
     */
    private fun layoutWithRemove() {
        showRemoveButtons()
        hideAcceptButtons()

        // The end of the remove button is pinned to the start of R.id.f0, with an 8dp gap
        // converted to pixels for the current density.
        val btnRemove = requireView().findViewById<View>(com.talmetec.followers.R.id.btnRemove)
        (btnRemove.layoutParams as ConstraintLayout.LayoutParams).apply {
            rightToLeft = R.id.f0
            marginEnd = AppUtils.instance.dpToPx(8f, context!!).toInt()
            btnRemove.layoutParams = this
        }
        btnRemove.requestLayout()

        // Setting both horizontal edges to R.id.xb centres the relationship button on that view.
        val btnRelationship = requireView().findViewById<View>(com.talmetec.followers.R.id.btnViewRelationship)
        (btnRelationship.layoutParams as ConstraintLayout.LayoutParams).apply {
            rightToRight = R.id.xb
            leftToLeft = R.id.xb
            btnRelationship.layoutParams = this
        }
        btnRelationship.requestLayout()

        // The external-profile button starts right after R.id.f0.
        val btnInsta = requireView().findViewById<View>(com.talmetec.followers.R.id.btnOpenInsta)
        (btnInsta.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftToRight = R.id.f0
            btnInsta.layoutParams = this
        }
        btnInsta.requestLayout()
    }

    /**
     * Places the relationship and external-profile buttons on either side of R.id.xb, with accept
     * and remove both gone.
     */
    private fun layoutRelationshipOnly() {
        hideAcceptButtons()
        hideRemoveButtons()

        val btnRelationship = requireView().findViewById<View>(com.talmetec.followers.R.id.btnViewRelationship)
        (btnRelationship.layoutParams as ConstraintLayout.LayoutParams).apply {
            rightToLeft = R.id.xb
            // The left constraints set by the remove and accept layouts are cleared so they do not
            // keep pulling the relationship button back to centre.
            leftToLeft = ConstraintLayout.LayoutParams.UNSET
            leftToRight = ConstraintLayout.LayoutParams.UNSET
            btnRelationship.layoutParams = this
        }
        btnRelationship.requestLayout()

        val btnInsta = requireView().findViewById<View>(com.talmetec.followers.R.id.btnOpenInsta)
        (btnInsta.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftToRight = R.id.xb
            rightToRight = ConstraintLayout.LayoutParams.UNSET
            rightToLeft = ConstraintLayout.LayoutParams.UNSET
            btnInsta.layoutParams = this
        }
        btnInsta.requestLayout()
    }

    /**
     * Mirrors layoutWithRemove with the accept button in the remove button's place, hiding remove
     * first so the two never show together.
     */
    private fun layoutWithAccept() {
        hideRemoveButtons()
        showAcceptButtons()

        val btnAccept = requireView().findViewById<View>(com.talmetec.followers.R.id.btnAccept)
        (btnAccept.layoutParams as ConstraintLayout.LayoutParams).apply {
            rightToLeft = R.id.f0
            marginEnd = AppUtils.instance.dpToPx(8f, context!!).toInt()
            btnAccept.layoutParams = this
        }
        btnAccept.requestLayout()

        val btnRelationship = requireView().findViewById<View>(com.talmetec.followers.R.id.btnViewRelationship)
        (btnRelationship.layoutParams as ConstraintLayout.LayoutParams).apply {
            rightToRight = R.id.xb
            leftToLeft = R.id.xb
            btnRelationship.layoutParams = this
        }
        btnRelationship.requestLayout()

        val btnInsta = requireView().findViewById<View>(com.talmetec.followers.R.id.btnOpenInsta)
        (btnInsta.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftToRight = R.id.f0
            btnInsta.layoutParams = this
        }
        btnInsta.requestLayout()
    }

    /**
     * Uses the same priority as the manage-follow click, requested before followedByViewer, so the
     * label always names the action a click will post. The first two states share the fv
     * background and aj text colour. The plain follow state uses fq with white text.
     */
    private fun updateFollowButtonText() {
        if (requested) {
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).setBackgroundResource(R.drawable.fv)
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).text = getString(R.string.hw)
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).setTextColor(
                ContextCompat.getColor(context!!, R.color.aj)
            )
        } else if (followedByViewer) {
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).setBackgroundResource(R.drawable.fv)
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).text = getString(R.string.ds)
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).setTextColor(
                ContextCompat.getColor(context!!, R.color.aj)
            )
        } else {
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).setBackgroundResource(R.drawable.fq)
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).text = getString(R.string.dl)
            requireView().findViewById<TextView>(com.talmetec.followers.R.id.btnManageFollow).setTextColor(
                ContextCompat.getColor(context!!, android.R.color.white)
            )
        }
    }

    /**
     * Each logical button is a container, an icon and a label, and the three must be toggled
     * together.
     */
    private fun showAcceptButtons() {
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnAccept).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgAccept).visibility = View.VISIBLE
        requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtAccept).visibility = View.VISIBLE
    }

    private fun showRemoveButtons() {
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnRemove).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgRemove).visibility = View.VISIBLE
        requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtRemove).visibility = View.VISIBLE
    }

    private fun showRelationshipButton() {
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnViewRelationship).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgViewRelationship).visibility = View.VISIBLE
        requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtViewRelationship).visibility = View.VISIBLE
    }

    private fun showOpenInstaButton() {
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnOpenInsta).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgOpenInsta).visibility = View.VISIBLE
        requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtOpenInsta).visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the hidden buttons take no space and the remaining
     * constraints close up.
     */
    private fun hideRemoveButtons() {
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnRemove).visibility = View.GONE
        requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgRemove).visibility = View.GONE
        requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtRemove).visibility = View.GONE
    }

    private fun hideAcceptButtons() {
        requireView().findViewById<View>(com.talmetec.followers.R.id.btnAccept).visibility = View.GONE
        requireView().findViewById<ImageView>(com.talmetec.followers.R.id.imgAccept).visibility = View.GONE
        requireView().findViewById<TextView>(com.talmetec.followers.R.id.txtAccept).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
