/*
 * Reads the post from the intent, fills the like, comment and view counts with singular or plural
 * labels, and builds the pager. For a ranked video the only page is that video. Otherwise
 * FollowerAnalyticsViewModel.fetchProfile loads the post's stored images and videos, and the pager
 * is rebuilt from them. showPages fills urls in page order, pictures first and then videos, and
 * the download and share buttons act on that list. initViews sets the companion instance so that
 * pages can read their square height.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.talmetec.followers.R
import com.talmetec.followers.model.Image
import com.talmetec.followers.model.Media
import com.talmetec.followers.model.Video
import com.talmetec.followers.view.fragment.FragmentVideo
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.DateUtils
import unnamed.DownloadDialog
import unnamed.FollowerAnalyticsViewModel
import unnamed.MediaDownloadDialog
import unnamed.PostImageFragment

/**
 * One post: its pictures and videos as pages, its counts, age and caption, and the downloads.
 * Opened from the post grids with the post ("ID_MEDIA_INTENT"); a video of the video rankings
 * comes as "is_video" with the video itself ("video") and shows alone.
 */
class PostDetailActivity : BaseActivity() {

    /**
     * lateinit: assigned at the top of initData, before anything reads it.
     */
    private lateinit var media: Media

    /** The files of the pages, in their order: what the download and share buttons save. */
    private val urls = ArrayList<String>()

    companion object {
        /** The screen last opened; its pages take their height from it. */
        lateinit var instance: PostDetailActivity
    }

    override fun getLayoutId(): Int = R.layout.post_detail

    /** Pages are squares as wide as the screen. */
    fun getImageHeight(): Int = resources.displayMetrics.widthPixels

    /**
     * Same value as the picture height, so pictures and videos take the same square.
     */
    fun getVideoHeight(): Int = resources.displayMetrics.widthPixels

    override fun initViews() {
        // Set before the pager exists, so pages created later read this screen's sizes.
        instance = this
        loadImageResource(findViewById(R.id.btnBack), R.drawable.ct)
        // Fixes the pager to a square as wide as the screen, e.g. 1080 pixels high on a screen
        // 1080 pixels wide.
        findViewById<ViewPager>(R.id.vpMedia).layoutParams.height = getImageHeight()
    }

    override fun initData() {
        // The cast throws when the extra is missing, so every caller has to send the post.
        media = intent.getSerializableExtra("ID_MEDIA_INTENT") as Media
        val isVideo = intent.getBooleanExtra("is_video", false)
        // as Video? takes a missing extra as null.
        val video = intent.getSerializableExtra("video") as Video?

        showCount(R.id.txtCountLike, R.id.txtLike, media.countLike ?: 0, R.string.eu, R.string.et)
        showCount(R.id.txtCountComment, R.id.txtComment, media.countComment ?: 0, R.string.bg, R.string.bf)
        // The ranked video's own count wins over the post's, and 0 is used when neither has one;
        // e.g. no video and a post count of 120 shows 120.
        showCount(R.id.txtCountVideoView, R.id.txtVideoView, video?.videoViewCount ?: media.videoViewCount ?: 0, R.string.jg, R.string.jf)
        // The view count stays for a ranked video or a video post and is hidden for a picture
        // post.
        if (!isVideo && media.isVideo != true) {
            findViewById<View>(R.id.txtCountVideoView).visibility = View.GONE
            findViewById<View>(R.id.txtVideoView).visibility = View.GONE
        }
        // takenAtTimestamp is in seconds and formatTimeAgo takes milliseconds. Widening to Long
        // before multiplying keeps 1,600,000,000 × 1000 from overflowing an Int, and a missing
        // timestamp becomes 0.
        findViewById<TextView>(R.id.txtTime).text = DateUtils.formatTimeAgo((media.takenAtTimestamp ?: 0).toLong() * 1000)
        findViewById<TextView>(R.id.txtCaption).text = media.caption

        // A video flag without the video itself falls back to loading the post's pages.
        if (isVideo && video != null) {
            showPages(emptyList(), listOf(video))
        } else {
            // The post's pictures and videos are the rows saved for it in image_media and
            // video_media.
            val viewModel = ViewModelProvider(this).get(FollowerAnalyticsViewModel::class.java)
            // The videos observer is registered from inside the images observer, so the pager is
            // first built only when both lists have a value.
            viewModel.images.observe(this) { images ->
                viewModel.videos.observe(this) { videos -> showPages(images, videos) }
            }
            // media.id is dereferenced with !!, so a post without an id throws here.
            viewModel.fetchProfile(media.id!!)
        }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnDownload).setOnClickListener {
            // Nothing opens until the pages have loaded, while urls is still empty.
            if (urls.isNotEmpty()) DownloadDialog.newInstance(ArrayList(urls), false).show(supportFragmentManager, "")
        }
        // One file is shared with the caption; several are shared together.
        findViewById<TextView>(R.id.btnShare).setOnClickListener {
            if (urls.size == 1) {
                MediaDownloadDialog.newInstance(urls[0], media.caption ?: "").show(supportFragmentManager, "")
            } else if (urls.size > 1) {
                DownloadDialog.newInstance(ArrayList(urls), true).show(supportFragmentManager, "")
            }
        }
    }

    private fun showCount(countId: Int, labelId: Int, count: Int, pluralRes: Int, singularRes: Int) {
        findViewById<TextView>(countId).text = count.toString()
        AppUtils.setPluralText(findViewById(labelId), count, pluralRes, singularRes)
    }

    private fun showPages(images: List<Image>, videos: List<Video>) {
        val pages = ArrayList<Fragment>()
        // Cleared first, because the pager can be rebuilt and urls must then match the new pages
        // one for one.
        urls.clear()
        for (image in images) {
            // !! throws for a picture or video that has no URL.
            pages.add(PostImageFragment.newInstance(image.displayUrl!!))
            urls.add(image.displayUrl!!)
        }
        for (video in videos) {
            pages.add(FragmentVideo.createInstance(video.videoUrl!!, video.videoViewCount))
            urls.add(video.videoUrl!!)
        }
        // FragmentVideo plays and pauses on the visible-hint calls.
        findViewById<ViewPager>(R.id.vpMedia).adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT
        ) {
            override fun getCount(): Int = pages.size

            // Returns fragments built up front in showPages instead of creating one per position.
            override fun getItem(position: Int): Fragment = pages[position]
        }
    }
}
