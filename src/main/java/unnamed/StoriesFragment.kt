/*
 * Shows story statistics from a fragment-scoped FollowStatsViewModel. Four LiveData counts drive
 * two count texts, their plural labels and two increase indicators, and an empty state replaces
 * the stats when followersCount is zero. setupViews must run before loadData, because loadData
 * reads the lateinit view model and throws otherwise. Each followingCount value is also copied
 * into a companion-level storyCount, which other code can read through getStoryCount. Four click
 * targets log an Analytics event, open StoryListActivity or TheMostViewerActivity, and then call
 * AdsHelper.initAds with a tag.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.talmetec.followers.R
import com.talmetec.followers.view.activity.StoryListActivity
import com.talmetec.followers.view.activity.TheMostViewerActivity

class StoriesFragment : BaseFragment() {

    /**
     * Assigned in setupViews; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaFragViewModel: FollowStatsViewModel

    companion object {
        fun newInstance(): StoriesFragment {
            return StoriesFragment()
        }
        // Last story view count shown by a StoriesFragment
        private var storyCount: Int = 0
         /**
          * The value lives in the companion, so every StoriesFragment in the process shares it and
          * it outlives any single fragment. It starts at 0 and holds the last followingCount
          * emission.
          */
         fun setStoryCount(value: Int) {
            storyCount = value
        }
         fun getStoryCount(): Int {
            return storyCount
        }
        }
    override fun setupViews() {
         mediaFragViewModel      = ViewModelProvider(this).get(FollowStatsViewModel::class.java)
       }

    override fun bindListeners() {
        loadImage(requireView().findViewById(R.id.imgShowMore1), R.drawable.dv)
        loadImage(requireView().findViewById(R.id.imgShowMore2), R.drawable.dv)
    }

    override fun getLayoutId() = R.layout.cl

    override fun loadData() {

        // Null is treated as 0. Zero hides the count texts, ctFollow, txtAccept and rl1 with
        // INVISIBLE, so they keep their space, and shows the no-story image with the eh drawable.
        // Any other value reverses this and fills txtNbCountStory.
        mediaFragViewModel.followersCount.observe(this, androidx.lifecycle.Observer { it->

            if((it?:0) == 0)
            {
                requireView().findViewById<TextView>(R.id.txtNbCountStory).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.txtNbStoryView).visibility = View.INVISIBLE

                requireView().findViewById<LinearLayout>(R.id.ctFollow).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.txtAccept).visibility = View.INVISIBLE

                requireView().findViewById<RelativeLayout>(R.id.rl1).visibility = View.INVISIBLE

                requireView().findViewById<ImageView>(R.id.imgNoStory).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtNoStory).visibility = View.VISIBLE

                loadImage(requireView().findViewById(R.id.imgNoStory),R.drawable.eh)

            }
            else
            {
                requireView().findViewById<TextView>(R.id.txtNbCountStory).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtNbStoryView).visibility = View.VISIBLE

                requireView().findViewById<LinearLayout>(R.id.ctFollow).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtAccept).visibility = View.VISIBLE

                requireView().findViewById<RelativeLayout>(R.id.rl1).visibility = View.VISIBLE

                requireView().findViewById<ImageView>(R.id.imgNoStory).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.txtNoStory).visibility = View.INVISIBLE

                requireView().findViewById<TextView>(R.id.txtNbCountStory).text = "${it ?: 0}"
                // The label is set only in the nonzero branch, so in the empty state txtStory
                // keeps whatever text it last had.
                AppUtils.instance.setPluralText(requireView().findViewById(R.id.txtStory), it ?: 0, R.string.ie, R.string.connectionNotAvailable)


            }
        })


        mediaFragViewModel.followingCount.observe(this, androidx.lifecycle.Observer { it->

            requireView().findViewById<TextView>(R.id.txtNbStoryView).text = "${it ?: 0}"

            // Unlike the followersCount observer, this one has no zero case: it always writes the
            // text and label, even when the other observer has hidden txtNbStoryView.
            AppUtils.instance.setPluralText(
                requireView().findViewById(R.id.txtStoryView),
                it ?: 0,
                R.string.ih,
                R.string.ig
            )
            // Stores the count after the UI update. For example, an emission of 12 makes
            // getStoryCount() return 12 until the next emission, and null stores 0.
            setStoryCount(it ?: 0)

        })

        // likesCount and commentsCount feed the increase indicators rather than totals; null
        // becomes 0 before bindCountDelta.
        mediaFragViewModel.likesCount.observe(this, androidx.lifecycle.Observer { it ->
            AppUtils.instance.bindCountDelta(it ?: 0, requireView().findViewById(R.id.txtIncreaseStories))

        })

        mediaFragViewModel.commentsCount.observe(this, androidx.lifecycle.Observer { it ->
            AppUtils.instance.bindCountDelta(it ?: 0, requireView().findViewById(R.id.txtIncreaseStoryView))

        })



        setClickListeners()
    }

    /**
     * btnMostViewStory and btnStories behave identically, with the same event and ad tag.
     * btnStoryView opens the same StoryListActivity but logs its own event and uses
     * "_it_t5_details". Each handler logs, navigates and then calls initAds, and context!! throws
     * if the fragment has detached.
     */
    private fun setClickListeners() {
        requireView().findViewById<TextView>(R.id.btnMostViewStory).setOnClickListener {
            Analytics.logEvent(context, "most_viewed_story_click")
            launchActivity(StoryListActivity::class.java)
            AdsHelper.initAds(context!!, "_it_t5_overall")
        }

        requireView().findViewById<RelativeLayout>(R.id.btnStories).setOnClickListener {
            Analytics.logEvent(context, "most_viewed_story_click")
            launchActivity(StoryListActivity::class.java)
            AdsHelper.initAds(context!!, "_it_t5_overall")
        }

        requireView().findViewById<RelativeLayout>(R.id.btnStoryView).setOnClickListener {
            Analytics.logEvent(context, "story_view_click")
            launchActivity(StoryListActivity::class.java)
            AdsHelper.initAds(context!!, "_it_t5_details")
        }

        requireView().findViewById<TextView>(R.id.btnPeopleViewTheMost).setOnClickListener {
            Analytics.logEvent(context, "most_story_people_click")

            launchActivity(TheMostViewerActivity::class.java)
            AdsHelper.initAds(context!!, "_it_t5_details")
        }
    }
}
