/*
 * Reads a Story24h from the intent and loads its thumbnail. For a video story, a PlayerView is
 * shown over the thumbnail and fed by FragmentVideoViewModel, which is built through a factory
 * because it takes the file URL and the application. The download button saves the same file
 * value, the video URL or the thumbnail, and a story with no thumbnail passes an empty string.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.talmetec.followers.R
import com.talmetec.followers.model.Story24h
import com.talmetec.followers.viewmodel.FragmentVideoViewModel
import unnamed.BaseActivity
import unnamed.DateUtils
import unnamed.MediaDownloadDialog

/**
 * One story ("story_intent", from the story list): its picture, or its video playing over the
 * picture (media type 2), its views and age, and its download.
 */
class StoryDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.story_detail

    override fun initViews() {
        loadImageResource(findViewById(R.id.btnBack), R.drawable.ct)
        loadImageResource(findViewById(R.id.imgViewed), R.drawable.e7)
    }

    override fun initData() {
        val story = intent.getSerializableExtra("story_intent") as Story24h
        // url is the video of a video story; the picture is urlThumb.
        val isVideo = story.mediaType == 2 && !story.url.isNullOrEmpty()
        val file = if (isVideo) story.url!! else story.urlThumb ?: ""

        Glide.with(this).load(story.urlThumb).into(findViewById(R.id.imgStory))
        findViewById<TextView>(R.id.txtNbView).text = story.totalViewCount.toString()
        // takenAt is in seconds and formatTimeAgo takes milliseconds; a missing value becomes 0.
        findViewById<TextView>(R.id.txtTimeCreate).text = DateUtils.formatTimeAgo((story.takenAt ?: 0) * 1000)

        if (isVideo) {
            val videoView = findViewById<PlayerView>(R.id.videoView)
            videoView.visibility = View.VISIBLE
            // ViewModelProvider caches by class, so the factory runs once for the screen and the
            // player survives a rotation.
            val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                    FragmentVideoViewModel(file, application) as T
            }).get(FragmentVideoViewModel::class.java)
            // The player is attached when the view model publishes it, and it is attached again to
            // the new view after a rotation.
            viewModel.player.observe(this) { videoView.player = it }
        }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnDownload).setOnClickListener {
            MediaDownloadDialog.newInstance(file, "").show(supportFragmentManager, "")
        }
    }
}
