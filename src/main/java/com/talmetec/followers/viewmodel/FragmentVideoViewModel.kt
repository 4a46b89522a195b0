/*
 * Owns an ExoPlayer for a single URL and publishes the player, its playback state and a
 * remaining-time string as LiveData. It observes the process lifecycle: app start prepares a new
 * player, pause stops playback, and stop releases the player while saving its content position so
 * the next prepare seeks back there. While playing, a 200 ms Rx interval on the player's looper
 * formats the remaining time. onCleared releases the player, ends the interval and unregisters
 * from the process lifecycle.
 */
package com.talmetec.followers.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Handler

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.AppUtils
import unnamed.DateUtils

class FragmentVideoViewModel(private val url: String, application: Application) : AndroidViewModel(application), LifecycleObserver, Player.EventListener {

    /**
     * Saved by releasePlayer and restored by preparePlayer through seekTo; it starts at 0.
     */
    private var lastPosition: Long = 0
    private val playerLiveData = MutableLiveData<SimpleExoPlayer>()
    private val playbackStateLiveData = MutableLiveData<Int>()
    private val timeLiveData = MutableLiveData<String>()
    /**
     * Holds at most one progress subscription, because startProgressUpdates clears it before
     * adding a new one.
     */
    private val disposables = CompositeDisposable()

    val player: LiveData<SimpleExoPlayer>
        get() = playerLiveData

    val playbackState: LiveData<Int>
        get() = playbackStateLiveData

    val timeText: LiveData<String>
        get() = timeLiveData


    //*** Life cycle methods
    //called when the app comes to the foreground
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // Adding an observer replays events up to the current state, so if the app is already
        // started this runs as soon as the model is constructed.
        preparePlayer()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pausePlayback()
    }

    //called when the fragment becomes invisible
    fun pausePlayback() {
        playerLiveData.value?.let {
            it.playWhenReady = false
            // Clearing the disposables stops the remaining-time updates until playback resumes.
            disposables.clear()
        }

    }

    //called when a fragment becomes visible
    fun resumePlayback() {
        playerLiveData.value?.apply {
            playWhenReady = true
            startProgressUpdates(this)
        }
    }

    //called when the app goes to the background
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        releasePlayer()
    }

    //link the lifecycle
    init {
        //reigster the lifecycle observer on the ProcessLifecycleOwner
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun preparePlayer() {
        // Releasing first stores the old player's position in lastPosition and keeps only one
        // player alive.
        releasePlayer()
        val dataSourceFactory = DefaultDataSourceFactory(getApplication<Application>(), AppUtils.instance.getUserAgent(getApplication<Application>()))

        // This is the MediaSource representing the media to be played.
        val videoSource = ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))

        // Use the factory to create a player instance.
        val player = ExoPlayerFactory.newSimpleInstance(getApplication<Application>())
        player.repeatMode = Player.REPEAT_MODE_ALL
        // Position and state are reset here, then seekTo restores the saved position.
        player.prepare(videoSource!!, true, true)
        // Registers this model so onPlayerStateChanged forwards each state to playbackState.
        player.addListener(this)
        player.seekTo(lastPosition)
        player.playWhenReady = true

        // Update the playerLiveData
        playerLiveData.postValue(player)

        //start updating progress
        startProgressUpdates(player)
    }

    private fun startProgressUpdates(player: SimpleExoPlayer?) {
        if (player == null) return
        disposables.clear()
        // Each tick is posted to a Handler on the player's application looper, so the player is
        // read on its own thread.
        val handler = Handler(player.applicationLooper)
        val disposable = Observable.interval(200, TimeUnit.MILLISECONDS, Schedulers.from { handler.post(it) }).subscribe { onTick ->
            if (!player.isPlaying && player.isLoading) return@subscribe
            // The code reads three colon-separated fields of the remaining time, duration minus
            // position; a value of "00:01:05" becomes "-01:05", while "01:02:03" stays
            // "-01:02:03".
            val data = DateUtils.formatDuration(player.duration - player.currentPosition).split(":")
            if (data[0] == "00") {
                timeLiveData.postValue("-" + data[1] + ":" +data[2])
            } else {
                timeLiveData.postValue("-" + data.joinToString(":"))
            }
        }
        disposables.add(disposable)
    }

    private fun releasePlayer() {
        playerLiveData.value?.apply {
            //set the livedata null before releasing the player
            playerLiveData.value = null
            lastPosition = contentPosition
            release()
        }
    }

    /**
     * Posting lets the state be delivered on the main thread whatever thread the player calls back
     * on.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        //post the playbackstate
        playbackStateLiveData.postValue(playbackState)
    }

    //called when the viewmodel is thrown away
    override fun onCleared() {
        super.onCleared()
        releasePlayer()
        disposables.clear()
        // Unregistering stops process start and stop events from reaching a cleared model.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
