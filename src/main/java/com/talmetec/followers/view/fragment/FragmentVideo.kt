/*
 * Plays one video in a PlayerView whose player, playback state and remaining-time text come from
 * FragmentVideoViewModel. createInstance stores the URL and a view count in the arguments,
 * setupViews reads the count, and bindListeners sizes the player view before building the view
 * model. Observers turn each state into the loading animation, rebuild the player when it goes
 * idle, and attach each new player to the view together with a sound toggle stored in Hawk under
 * "sound_control". Visibility and resume callbacks forward to resumePlayback and pausePlayback on
 * the model once it exists.
 */
package com.talmetec.followers.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.talmetec.followers.R
import com.talmetec.followers.view.activity.PostDetailActivity
import com.talmetec.followers.viewmodel.FragmentVideoViewModel
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.orhanobut.hawk.Hawk

import unnamed.BaseFragment

class FragmentVideo : unnamed.BaseFragment(), LifecycleObserver {

    private var viewModel: FragmentVideoViewModel? = null

    companion object Factory {
        /**
         * The keys "url" and "video_view_count" must match the ones read in setupViews and
         * initViewModel.
         */
        fun createInstance(url: String, viewCount: Int): FragmentVideo {
            val fragment = FragmentVideo()
            val args = Bundle()
            args.putString("url", url)
            args.putInt("video_view_count", viewCount)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ef
    }

    override fun setupViews() {
        // Relies on the arguments Bundle set by createInstance; a fragment built without it throws
        // here.
        viewCount = arguments!!.getInt("video_view_count")
    }

    override fun bindListeners() {
        val videoView = requireView().findViewById<PlayerView>(R.id.videoView)
        val params = videoView.layoutParams
        // The height comes from PostDetailActivity.instance, so that activity must already be set
        // up when views are bound.
        params.height = PostDetailActivity.instance.getVideoHeight()
        requireView().findViewById<PlayerView>(R.id.videoView).layoutParams = params
        // The view model is built only here, after the view exists, because its observers look up
        // views with requireView.
        initViewModel()
    }

    private fun initViewModel() {
        // ViewModelProvider keeps one model per fragment, so this factory runs only on first
        // creation and passes the URL argument and the Application into the constructor.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                val url = arguments!!.getString("url")!!
                return FragmentVideoViewModel(url, activity!!.application) as T
            }

        }).get(FragmentVideoViewModel::class.java)

        //viewmodel to view
        viewModel!!.playbackState.observe(this, Observer { state ->
            when (state) {
                Player.STATE_BUFFERING -> {
                    // The Lottie animation shows while buffering and is hidden again in
                    // STATE_READY.
                    requireView().findViewById<LottieAnimationView>(R.id.mProgressBar).visibility = View.VISIBLE
                }
                Player.STATE_READY -> {
                    requireView().findViewById<LottieAnimationView>(R.id.mProgressBar).visibility = View.INVISIBLE
                    // The remaining-time label is bound only after the player first reports it is
                    // ready.
                    viewModel!!.timeText.observe(this, Observer {
                        requireView().findViewById<TextView>(R.id.txtVideoTime).text = it
                    })
                }
                // An idle state, such as the one after the model releases its player, triggers
                // preparePlayer to build a fresh player from the saved position.
                Player.STATE_IDLE -> viewModel!!.preparePlayer()
            }
        })
        viewModel!!.player.observe(this, Observer { simpleExoPlayer ->
            if (simpleExoPlayer == null) return@Observer
            // The stored flag defaults to false, which gives volume 0 and the dw icon; true gives
            // full volume and the dx icon.
            if (Hawk.get<Boolean>("sound_control", false)) {
                Glide.with(this).load(R.drawable.dx).into(requireView().findViewById<PlayerView>(R.id.videoView).findViewById<ImageView>(R.id.l2))
                simpleExoPlayer.volume = 1f
            } else {
                Glide.with(this).load(R.drawable.dw).into(requireView().findViewById<PlayerView>(R.id.videoView).findViewById<ImageView>(R.id.l2))
                simpleExoPlayer.volume = 0f
            }
            // Tapping the container flips the flag, the volume and the icon; the listener is
            // replaced each time a new player arrives, so it always acts on the current player.
            requireView().findViewById<ConstraintLayout>(R.id.rlContainerExo).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (Hawk.get<Boolean>("sound_control", false)) {
                        Glide.with(this@FragmentVideo).load(R.drawable.dw).into(requireView().findViewById<ImageView>(R.id.imgSound))
                        simpleExoPlayer.volume = 0f
                        Hawk.put<Boolean>("sound_control", false)
                    } else {
                        Glide.with(this@FragmentVideo).load(R.drawable.dx).into(requireView().findViewById<ImageView>(R.id.imgSound))
                        simpleExoPlayer.volume = 1f
                        Hawk.put<Boolean>("sound_control", true)
                    }
                }
            })
            requireView().findViewById<PlayerView>(R.id.videoView).player = simpleExoPlayer
            // The container fades in over 450 ms when the controller is VISIBLE and fades out for
            // any other value.
            requireView().findViewById<PlayerView>(R.id.videoView).setControllerVisibilityListener {
                // The callback can fire after the fragment's view is gone, so it returns when the
                // container cannot be found.
                if (view?.findViewById<ConstraintLayout>(R.id.rlContainerExo) == null) return@setControllerVisibilityListener
                when (it) {
                    View.VISIBLE -> {
                        requireView().findViewById<ConstraintLayout>(R.id.rlContainerExo).animate().alpha(1f).setDuration(450).start()
                    }
                    View.INVISIBLE -> {
                        requireView().findViewById<ConstraintLayout>(R.id.rlContainerExo).animate().alpha(0f).setDuration(450).start()
                    }
                    else -> {
                        requireView().findViewById<ConstraintLayout>(R.id.rlContainerExo).animate().alpha(0f).setDuration(450).start()
                    }
                }
            }
        })

    }

    //called when fragment state changes
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This hint can arrive before bindListeners has created the model, so such calls are
        // ignored.
        if (viewModel == null) return
        // Playback resumes only when the page is visible and attached; any other hint pauses it.
        if (isVisibleToUser && context != null) {
            //This fragment is resumed
            viewModel!!.resumePlayback()
        } else {
            //this fragment is paused
            viewModel!!.pausePlayback()
        }

    }

    //called when activity corresponding to fragment is resumed
    override fun onResume() {
        super.onResume()
        // Expects initViewModel to have run already, since viewModel is null until then.
        viewModel!!.resumePlayback()
    }

    override fun loadData() {

    }

    private var viewCount = 0
    /**
     * Returns the count read in setupViews, or 0 before it runs.
     */
    fun getViewCount(): Int {
        return viewCount
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
