/*
 * Shows a three-column grid of posts and totals for posts, likes, comments and video views in one
 * of nine modes (0 to 8), read from the launching intent. initLayout reads the mode, gets a
 * StatsViewModel and, depending on the mode, attaches a MediaAdapter or a VideoAdapter and
 * observes the matching nested LiveData sources. latestSources stops observing a replaced inner
 * source whenever an outer one emits. Picking a time range calls selectTimeRange and then
 * applySortOption, which asks the view model to reload the group for the current mode. Mode 8
 * filters posts by hashtag in memory and wraps the result in ListDataSource. setListeners and
 * showTimeRangePanel toggle a blurred overlay and move the list depending on network state.
 */
package com.talmetec.followers.view.activity

import android.os.AsyncTask
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.followers.R
import com.talmetec.followers.model.Media
import eightbitlab.com.blurview.BlurView
import java.util.LinkedList
import java.util.regex.Pattern
import unnamed.AppUtils
import unnamed.BlurHelper
import unnamed.Analytics
import unnamed.MediaAdapter
import unnamed.NetworkUtils
import unnamed.OfferDisplay
import unnamed.StatsViewModel
import unnamed.TimeRangeActivity
import unnamed.VideoAdapter

class MostPopularPostActivity : TimeRangeActivity() {
    /**
     * Mode from the intent extra "type_activity_post", 0 by default: 0–5 show media with counters
     * from the view model, 6–7 show videos, and 8 filters media by hashtag. Any other value
     * attaches no adapter and no observers in initLayout.
     */
    private var type_activity_post = 0
    /**
     * Set only in mode 8 and compared exactly, case included, with each "#word" match in captions,
     * so it must include the leading '#' to match anything.
     */
    private var hash_tag_current: String = ""

    companion object {
    }

    /**
     * Assigned in initLayout; applySortOption reads it, so reaching onRangeSelected before
     * initLayout throws UninitializedPropertyAccessException.
     */
    private lateinit var mostPopularViewModel: StatsViewModel
    // The inner source each outer source handed over last; the one before it is no longer observed.
    private val latestSources = HashMap<LiveData<*>, LiveData<*>>()

    override fun getLayoutId(): Int {
        return R.layout.ab
    }

    /**
     * The option goes to selectTimeRange first, then to applySortOption, which reloads the view
     * model group for the current mode.
     */
    override fun onRangeSelected(selectedOption: Int) {
        selectTimeRange(selectedOption)
        applySortOption(selectedOption)
    }

    /**
     * Returns a string resource id for the current mode and logs one analytics event for modes 1–7
     * and for unlisted modes. Mode 0 keeps the default id without logging, and mode 8 returns -1
     * without logging; for example, mode 3 logs "least_popular_post_click".
     */
    override fun applyStatusBarTransparency(): Int {
        var stringId = R.string.fi
        when (type_activity_post) {
            0 -> {
            }

            1 -> {
                Analytics.logEvent(this, "most_liked_post_click")
                stringId = R.string.fg
            }

            2 -> {
                Analytics.logEvent(this, "most_comment_post_click")
                stringId = R.string.fe
            }

            3 -> {
                Analytics.logEvent(this, "least_popular_post_click")
                stringId = R.string.eh
            }

            4 -> {
                Analytics.logEvent(this, "least_liked_post_click")
                stringId = R.string.ef
            }

            5 -> {
                Analytics.logEvent(this, "least_comment_post_click")
                stringId = R.string.ed
            }

            6 -> {
                Analytics.logEvent(this, "most_video_click")
                stringId = R.string.fm
            }

            7 -> {
                Analytics.logEvent(this, "least_video_click")
                stringId = R.string.ej
            }

            8 -> {
                stringId = -1
            }

            else -> Analytics.logEvent(this, "most_popular_post_click")
        }
        return stringId
    }

    override fun initLayout() {
        // A missing extra yields mode 0.
        type_activity_post = intent.getIntExtra("type_activity_post", 0)
        if (type_activity_post == 8) {
            // A missing hashtag becomes an empty string, which no "#word" match can equal, so mode
            // 8 then removes every post.
            hash_tag_current = intent.getStringExtra("hash_tag") ?: ""
            findViewById<TextView>(R.id.txtNameComponent).setText(hash_tag_current)
        }

        findViewById<RecyclerView>(R.id.rclMedia).setHasFixedSize(true)
        // The adapter is attached per mode below, after the view model exists.
        findViewById<RecyclerView>(R.id.rclMedia).layoutManager = GridLayoutManager(this, 3)
        mostPopularViewModel = ViewModelProvider(this).get(StatsViewModel::class.java)

        // The emitted value is ignored. For modes other than 6 and 7, each emission hides the
        // overlay and anchors the list through showTimeRangePanel.
        mostPopularViewModel.buyState.observe(this) {
            if (!(type_activity_post == 6 || type_activity_post == 7)) {
                showTimeRangePanel()
            }

        }
        // The nested sources are observed right after this call; LiveData still hands a new
        // observer the latest value once the activity is active.
        mostPopularViewModel.refreshTimeRange(type_activity_post)
        when (type_activity_post) {
            // Modes 0–5 share one layout: a paged media list plus four counters, each fed by its
            // own nested source.
            0, 1, 2, 3, 4, 5 -> {
                val adapter = MediaAdapter()
                findViewById<RecyclerView>(R.id.rclMedia).adapter = adapter
                // Each source is a LiveData of LiveData, so the inner one is observed each time
                // the outer emits; the observers of the inner one it replaces are removed.
                mostPopularViewModel.mediaPagesB.observe(this@MostPopularPostActivity) { listLiveData ->
                    latestSources.put(mostPopularViewModel.mediaPagesB, listLiveData)?.removeObservers(this@MostPopularPostActivity)
                    // The post counter shows the PagedList size, which includes any placeholder
                    // slots as well as loaded items.
                    listLiveData.observe(this@MostPopularPostActivity) { integerPagedList ->
                        adapter.submitList(integerPagedList)
                        // INVISIBLE keeps the empty-state label's space in the layout; only an
                        // empty list shows the label.
                        if (integerPagedList.size > 0)
                            findViewById<TextView>(R.id.txtNoItem).visibility = View.INVISIBLE
                        else
                            findViewById<TextView>(R.id.txtNoItem).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txtCountPost).setText(integerPagedList.size.toString())
                        // Passes the count with two string ids; AppUtils picks the label text from
                        // them, so these pairs must stay matched to their counters.
                        AppUtils.setPluralText(
                            findViewById(R.id.txtPost),
                            integerPagedList.size,
                            R.string.hi,
                            R.string.hh
                        )

                    }
                }
                // countB's inner value goes to the like counter, and null shows as 0.
                mostPopularViewModel.countB.observe(this@MostPopularPostActivity) { listLiveData ->
                    latestSources.put(mostPopularViewModel.countB, listLiveData)?.removeObservers(this@MostPopularPostActivity)
                    listLiveData.observe(this@MostPopularPostActivity) { integerPagedList ->
                        findViewById<TextView>(R.id.txtCountLike).setText((integerPagedList ?: 0).toString())
                        AppUtils.setPluralText(
                            findViewById<TextView>(R.id.txtLike),
                            integerPagedList ?: 0,
                            R.string.eu,
                            R.string.et
                        )
                    }
                }
                // countC's inner value feeds the comment counter, and null shows as 0.
                mostPopularViewModel.countC.observe(this@MostPopularPostActivity) { listLiveData ->
                    latestSources.put(mostPopularViewModel.countC, listLiveData)?.removeObservers(this@MostPopularPostActivity)
                    listLiveData.observe(this@MostPopularPostActivity) { integerPagedList ->
                        findViewById<TextView>(R.id.txtCountComment).setText((integerPagedList ?: 0).toString())
                        AppUtils.setPluralText(
                            findViewById<TextView>(R.id.txtComment),
                            integerPagedList ?: 0,
                            R.string.bg,
                            R.string.bf
                        )
                    }
                }
                // countA's inner value feeds the video-view counter, and null shows as 0.
                mostPopularViewModel.countA.observe(this@MostPopularPostActivity) { listLiveData ->
                    latestSources.put(mostPopularViewModel.countA, listLiveData)?.removeObservers(this@MostPopularPostActivity)
                    listLiveData.observe(this@MostPopularPostActivity) { integerPagedList ->
                        findViewById<TextView>(R.id.txtCountVideoView).setText((integerPagedList ?: 0).toString())
                        AppUtils.setPluralText(
                            findViewById<TextView>(R.id.txtVideoView),
                            integerPagedList ?: 0,
                            R.string.jg,
                            R.string.jf
                        )
                    }
                }
            }

            // In the video modes every counter is updated from inside the videoPages callback, and
            // setListeners returns early, so the blur overlay logic is skipped.
            6, 7 -> {
                val adapter = VideoAdapter()
                findViewById<RecyclerView>(R.id.rclMedia).adapter = adapter
                mostPopularViewModel.videoPages.observe(this@MostPopularPostActivity) { listLiveData ->
                    latestSources.put(mostPopularViewModel.videoPages, listLiveData)?.removeObservers(this@MostPopularPostActivity)
                    listLiveData.observe(this@MostPopularPostActivity) { integerPagedList ->
                        adapter.submitList(integerPagedList)
                        if (integerPagedList.size > 0)
                            findViewById<TextView>(R.id.txtNoItem).visibility = View.INVISIBLE
                        else
                            findViewById<TextView>(R.id.txtNoItem).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txtCountPost).setText(integerPagedList.size.toString())
                        AppUtils.setPluralText(
                            findViewById(R.id.txtPost),
                            integerPagedList.size,
                            R.string.hi,
                            R.string.hh
                        )
                        // Sums videoViewCount over the items present, skipping null entries, so
                        // unloaded positions add nothing; videos with 10, 0 and 5 views total 15.
                        var count_video_view_ = 0
                        for (videoAndTime in integerPagedList) {
                            if (videoAndTime != null)
                                count_video_view_ += videoAndTime.video.videoViewCount
                        }
                        findViewById<TextView>(R.id.txtCountVideoView).setText(count_video_view_.toString())
                        AppUtils.setPluralText(
                            findViewById<TextView>(R.id.txtVideoView),
                            count_video_view_,
                            R.string.jg,
                            R.string.jf
                        )
                        // Like and comment counters read 0 until countB and countC deliver.
                        findViewById<TextView>(R.id.txtCountLike).setText("0")
                        findViewById<TextView>(R.id.txtCountComment).setText("0")
                        // Registered inside the videoPages callback, so this runs again each time
                        // a new page list arrives; latestSources stops observing the inner source
                        // being replaced.
                        mostPopularViewModel.countB.observe(this@MostPopularPostActivity) { listLiveData ->
                            latestSources.put(mostPopularViewModel.countB, listLiveData)?.removeObservers(this@MostPopularPostActivity)
                            listLiveData.observe(this@MostPopularPostActivity) { integerPagedList ->
                                findViewById<TextView>(R.id.txtCountLike).setText(
                                    (integerPagedList ?: 0).toString()
                                )
                                AppUtils.setPluralText(
                                    findViewById<TextView>(R.id.txtLike),
                                    integerPagedList ?: 0,
                                    R.string.eu,
                                    R.string.et
                                )
                            }
                        }
                        mostPopularViewModel.countC.observe(this@MostPopularPostActivity) { listLiveData ->
                            latestSources.put(mostPopularViewModel.countC, listLiveData)?.removeObservers(this@MostPopularPostActivity)
                            listLiveData.observe(this@MostPopularPostActivity) { integerPagedList ->
                                findViewById<TextView>(R.id.txtCountComment).setText(
                                    (integerPagedList ?: 0).toString()
                                )
                                AppUtils.setPluralText(
                                    findViewById<TextView>(R.id.txtComment),
                                    integerPagedList ?: 0,
                                    R.string.bg,
                                    R.string.bf
                                )
                            }
                        }
                    }
                }
            }

            // In the hashtag mode, all counters are computed here from the filtered posts instead
            // of from countA, countB or countC.
            8 -> {
                val adapter = MediaAdapter()
                findViewById<RecyclerView>(R.id.rclMedia).adapter = adapter
                // Group 1 captures '#' followed by word characters, so "#cat_2!" yields "#cat_2".
                // It is compiled once and reused for every emission.
                val pattern: Pattern = Pattern.compile("(#\\w+)")
                mostPopularViewModel.mediaPagesA.observe(this@MostPopularPostActivity) { listLiveData ->
                    latestSources.put(mostPopularViewModel.mediaPagesA, listLiveData)?.removeObservers(this@MostPopularPostActivity)
                    listLiveData.observe(this@MostPopularPostActivity) { integerPagedList ->
                        val list = LinkedList<Media>(integerPagedList)
                        val iterator = list.iterator()
                        var count_like_ = 0
                        var count_comment_ = 0
                        var count_video_view_ = 0
                        // Keep only posts whose caption contains the selected hashtag and sum their stats
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val text: String? = next.caption
                            // Takes the tag when any match equals hash_tag_current and stays empty
                            // otherwise, which marks the post for removal.
                            var hashtagFound: String = ""
                            val matcher = pattern.matcher(text ?: "")
                            while (matcher.find()) {
                                val item = matcher.group(1)
                                // For the caption "#dog #cat" and the tag "#cat", the first match
                                // fails and the second sets hashtagFound.
                                if (hash_tag_current == item) hashtagFound = item
                            }
                            if (hashtagFound.isEmpty())
                                iterator.remove()
                            else {
                                // Null stats count as 0, so a tagged post with no like count still
                                // counts as a post.
                                count_like_ += next.countLike ?: 0
                                count_comment_ += next.countComment ?: 0
                                count_video_view_ += next.videoViewCount ?: 0
                            }
                        }
                        // Wraps the filtered list so the adapter still receives a PagedList.
                        val listDataSource = ListDataSource(list)
                        // Page size is 20. Notifications go to NoOpExecutor, which runs nothing,
                        // and range loads run on AsyncTask's thread pool.
                        val pagedLists = PagedList.Builder(
                            listDataSource,
                            20
                        ).setNotifyExecutor(NoOpExecutor)
                            .setFetchExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                            .build()


                        // The post count is the filtered size; for example, 12 fetched posts with
                        // 4 tagged shows 4.
                        adapter.submitList(pagedLists)
                        findViewById<TextView>(R.id.txtCountPost).setText(pagedLists.size.toString())
                        AppUtils.setPluralText(
                            findViewById(R.id.txtPost),
                            pagedLists.size,
                            R.string.hi,
                            R.string.hh
                        )
                        findViewById<TextView>(R.id.txtCountLike).setText(count_like_.toString())
                        AppUtils.setPluralText(
                            findViewById(R.id.txtLike),
                            count_like_,
                            R.string.eu,
                            R.string.et
                        )
                        findViewById<TextView>(R.id.txtCountComment).setText(count_comment_.toString())
                        AppUtils.setPluralText(
                            findViewById(R.id.txtComment),
                            count_comment_,
                            R.string.bg,
                            R.string.bf
                        )
                        findViewById<TextView>(R.id.txtCountVideoView).setText(count_video_view_.toString())
                        AppUtils.setPluralText(
                            findViewById(R.id.txtVideoView),
                            count_video_view_,
                            R.string.jg,
                            R.string.jf
                        )
                    }
                }
            }
        }
        val rclMedia: RecyclerView = findViewById<RecyclerView>(R.id.rclMedia)
        // Applied to the list in every mode, after any adapter is attached.
        AppUtils.disableChangeAnimations(rclMedia)

        // Opens the offer with the same event name as the default analytics branch and passes
        // NoOpRunnable.
        findViewById<TextView>(R.id.btnUnLockPro).setOnClickListener {
            OfferDisplay(
                this,
                NoOpRunnable
            ).show("most_popular_post_click")
        }


        // Applies the network-dependent layout once the adapter and observers are in place.
        setListeners()
    }

    /**
     * Serves a fixed in-memory list. loadInitial reports every item at position 0 with a total
     * equal to the list size, so the whole list arrives in the first load.
     */
    internal class ListDataSource(private val items: List<Media>) :
        PositionalDataSource<Media?>() {
        override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<Media?>
        ) {
            callback.onResult(items, 0, items.size)
        }

        override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<Media?>
        ) {
            // The end is start plus loadSize and subList excludes it, so start 20 and size 20
            // return items 20 to 39.
            val startPosition = params.startPosition
            val endPosition = params.startPosition + params.loadSize
            val sublist: List<Media> = items.subList(startPosition, endPosition)
            callback.onResult(sublist)
        }
    }

    /**
     * Each mode maps to one loader, mode n to group n+1; for example, mode 3 calls loadGroupFour.
     * Other modes reload nothing.
     */
    private fun applySortOption(option: Int) {
        when (type_activity_post) {
            0 -> mostPopularViewModel.loadGroupOne(option)
            1 -> mostPopularViewModel.loadGroupTwo(option)
            2 -> mostPopularViewModel.loadGroupThree(option)
            3 -> mostPopularViewModel.loadGroupFour(option)
            4 -> mostPopularViewModel.loadGroupFive(option)
            5 -> mostPopularViewModel.loadGroupSix(option)
            6 -> mostPopularViewModel.loadGroupSeven(option)
            7 -> mostPopularViewModel.loadGroupEight(option)
            8 -> mostPopularViewModel.loadGroupNine(option)
        }
    }

    /**
     * When offline, the overlay is shown and the list is pushed 110dp down beneath it; the
     * visibility check keeps repeat calls from doing this twice. When online, showTimeRangePanel
     * removes the overlay.
     */
    private fun setListeners() {
        if (type_activity_post == 6 || type_activity_post == 7)
            return
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (findViewById<View>(R.id.layoutBlur).getVisibility() == View.VISIBLE)
                return
            // Blur radius is 25.
            BlurHelper.applyBlurWithRadius(getWindow(), findViewById<BlurView>(R.id.blurView), 25f)

            findViewById<View>(R.id.layoutBlur)
                .setVisibility(View.VISIBLE)
            val params: RelativeLayout.LayoutParams =
                (findViewById<RecyclerView>(R.id.rclMedia)
                    .getLayoutParams() as RelativeLayout.LayoutParams)
            // topMargin takes whole pixels, so the converted value is truncated to Int.
            params.topMargin = (AppUtils.dpToPx(110f, this)).toInt()
            findViewById<RecyclerView>(R.id.rclMedia).setLayoutParams(params)
        } else {
            showTimeRangePanel()
        }
    }

    /**
     * Anchors the list below another view with no top margin, undoing the offline 110dp offset,
     * and takes the blur overlay out of the layout with GONE.
     */
    private fun showTimeRangePanel() {
        val params: RelativeLayout.LayoutParams =
            (findViewById<RecyclerView>(R.id.rclMedia)
                .getLayoutParams() as RelativeLayout.LayoutParams)
        params.addRule(RelativeLayout.BELOW, R.id.g3)
        params.topMargin = 0
        findViewById<RecyclerView>(R.id.rclMedia).setLayoutParams(params)
        findViewById<View>(R.id.layoutBlur).setVisibility(View.GONE)
    }

}
