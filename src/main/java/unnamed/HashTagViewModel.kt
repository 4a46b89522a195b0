/*
 * Builds paged, keyword-searchable hashtag lists and hashtag counts from the Room database for a
 * chosen time period, and hands them to the UI through LiveData. A period index from 0 to 9 picks
 * a time window made of a start and end bound in seconds, and any other index selects the whole
 * table. loadHashTags and loadHashTagsSorted each wrap a switchMap over query in a new LiveData
 * and post it into pagedHashTags, so the UI observes a LiveData that itself holds the current
 * paged source. The keyword in query picks between the unfiltered and keyword DAO queries every
 * time it changes. loadCounts runs a count query for the same windows and posts the number into
 * counts.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.HashTag
import java.util.Calendar

/**
 * Holds no state beyond the DAO and three LiveData holders. A load method must be called before
 * the UI sees any list or count, and query must be given a value before a posted paged source
 * emits anything.
 */
class HashTagViewModel(application: Application) {
    /**
     * All queries go through this one DAO, taken from the database instance for the application
     * passed in; videoViewDao is used as typed, as a HashTagDao.
     */
    private val hashTagDao: HashTagDao = UserDataRoomDB.getCurrentDatabase(application).videoViewDao

    /**
     * Outer LiveData whose value is itself a LiveData of paged hashtags. Each call to loadHashTags
     * or loadHashTagsSorted replaces the inner source, so an observer has to observe this holder
     * and then move its observer from the old inner LiveData to the new one. Both load methods
     * write here, so whichever ran last decides which query family is shown.
     */
    private val pagedHashTags: MutableLiveData<LiveData<PagedList<HashTag>>> = MutableLiveData()
    /**
     * Search keyword shared by every source posted into pagedHashTags. Setting it rebuilds the
     * paged list of the current source. Null, an empty string or "%%" all select the unfiltered
     * DAO query, and any other text is passed to the DAO as is, with no wildcards added here.
     */
    val query = MutableLiveData<String>()

    /**
     * Exposes pagedHashTags read-only, so only the load methods can replace the inner source.
     */
    fun getPagedHashTags(): LiveData<LiveData<PagedList<HashTag>>> {
        return pagedHashTags
    }

    /**
     * Chooses a window from period and posts a fresh source whose pages come from the paged* DAO
     * queries. Nothing is queried here: the switchMap lambda runs only once query has a value and
     * the returned LiveData is observed, and it runs again on each keyword change.
     */
    fun loadHashTags(period: Int) {
        // Each branch has the same shape: a switchMap over query, then, for a blank keyword, a
        // LivePagedListBuilder over the unfiltered DAO factory, and otherwise one over the keyword
        // variant, both with AppUtils.pagedConfig(). The current-time bound is
        // Calendar.getInstance().time.time / 1000, which is epoch milliseconds truncated to
        // seconds, so 12,345 ms becomes 12. It is read when the lambda runs, so the bound moves
        // forward only when the keyword changes, not while a list is shown.
        val pagedVVs: LiveData<PagedList<HashTag>> = when (period) {
            // Today passes only the current time in seconds to pagedByUser and pagedByUserKeyword;
            // how the day is bounded from that single value is left to those queries.
            0 -> {
                // Today
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(
                        hashTagDao.pagedByUser(Calendar.getInstance().time.time / 1000),
                        AppUtils.pagedConfig()
                    ).build() else LivePagedListBuilder(hashTagDao.pagedByUserKeyword(
                        Calendar.getInstance().time.time / 1000,
                        keyword),
                        AppUtils.pagedConfig())
                        .build()
                }
            }
            // Open-ended windows such as this week, this month and this year run from a DateUtils
            // start to the current second, so they grow as time passes.
            1 -> {
                // This week
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(
                            DateUtils.getWeekStart(),
                            Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedByUserRangeKeyword(
                            DateUtils.getWeekStart(),
                            Calendar.getInstance().time.time / 1000,
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // The bounds are taken from DateUtils.getWeekRange(), where index 0 is passed as the start
            // and index 1 as the end. Swapping the indices would pass an inverted range to the
            // DAO.
            2 -> {
                // Last week
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(DateUtils.getWeekRange()[0],
                            DateUtils.getWeekRange()[1]), AppUtils.pagedConfig()).build() else LivePagedListBuilder(
                            hashTagDao.pagedByUserRangeKeyword(DateUtils.getWeekRange()[0],
                                    DateUtils.getWeekRange()[1],
                                    keyword),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // This month runs from DateUtils.getMonthStart() up to now. Case 4 uses the same start
            // value as its end.
            3 -> {
                // This month
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(
                            DateUtils.getMonthStart(),
                            Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedByUserRangeKeyword(
                            DateUtils.getMonthStart(),
                            Calendar.getInstance().time.time / 1000,
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Closed windows end where the following period starts. For example, last month is
            // getLastMonthStart() to getMonthStart(), so last month and this month share a
            // boundary value. Whether that second belongs to both windows depends on the DAO
            // queries.
            4 -> {
                // Last month
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(
                            DateUtils.getLastMonthStart(),
                            DateUtils.getMonthStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedByUserRangeKeyword(
                            DateUtils.getLastMonthStart(),
                            DateUtils.getMonthStart(),
                            keyword),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // This year starts at getYearStart(), which is also the end of last year in case 6.
            5 -> {
                // This year
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(
                            DateUtils.getYearStart(),
                            Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedByUserRangeKeyword(
                            DateUtils.getYearStart(),
                            Calendar.getInstance().time.time / 1000,
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Cases 6 to 9 chain year starts: each window ends at the start of the next newer
            // window. For example, last year ends at getYearStart() and two years ago ends at
            // getLastYearStart().
            6 -> {
                // Last year
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(
                            DateUtils.getLastYearStart(),
                            DateUtils.getYearStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedByUserRangeKeyword(
                            DateUtils.getLastYearStart(),
                            DateUtils.getYearStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Changing one DateUtils year start shifts two windows at once, because each value is
            // the end of one window and the start of the next.
            7 -> {
                // Two years ago
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(
                            DateUtils.getTwoYearsAgoStart(),
                            DateUtils.getLastYearStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedByUserRangeKeyword(
                            DateUtils.getTwoYearsAgoStart(),
                            DateUtils.getLastYearStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Three years ago ends at getTwoYearsAgoStart(), the value that case 7 starts from.
            8 -> {
                // Three years ago
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(
                            DateUtils.getThreeYearsAgoStart(),
                            DateUtils.getTwoYearsAgoStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedByUserRangeKeyword(
                            DateUtils.getThreeYearsAgoStart(),
                            DateUtils.getTwoYearsAgoStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Case 9 is the oldest bounded window. Any period outside 0 to 9, negative values
            // included, falls through to the all-time branch, which uses pagedAll and
            // pagedByKeyword with no time bounds, so rows older than getFourYearsAgoStart() are
            // reachable only there.
            9 -> {
                // Four years ago
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedByUserRange(
                            DateUtils.getFourYearsAgoStart(),
                            DateUtils.getThreeYearsAgoStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedByUserRangeKeyword(
                            DateUtils.getFourYearsAgoStart(),
                            DateUtils.getThreeYearsAgoStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            else -> {
                // All time
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(
                            hashTagDao.pagedAll(),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(
                            hashTagDao.pagedByKeyword(keyword),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
        }
        // postValue hands the new source to the main thread, so this method may be called from any
        // thread. If it is called twice before that dispatch, only the last source is delivered.
        pagedHashTags.postValue(pagedVVs)
    }

    /**
     * Uses the same windows, keyword rules and posting as loadHashTags, but every branch calls the
     * pagedRecent* DAO family in place of paged*. The period-to-window mapping must be kept in
     * step with loadHashTags and loadCounts so that a list and its count cover the same span.
     */
    fun loadHashTagsSorted(period: Int) {
        // Period 0 here calls pagedRecentByUser with just the current second. An index outside 0
        // to 9 falls through to pagedRecent and pagedRecentByKeyword with no bounds.
        val pagedVVs: LiveData<PagedList<HashTag>> = when (period) {
            0 -> {
                // Today
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(
                            hashTagDao.pagedRecentByUser(Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserKeyword(
                            Calendar.getInstance().time.time / 1000,
                            keyword),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // This week runs from getWeekStart() to the second read when the keyword last changed,
            // the same as case 1 of loadHashTags.
            1 -> {
                // This week
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getWeekStart(),
                            Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getWeekStart(),
                            Calendar.getInstance().time.time / 1000,
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Last week takes index 0 of getWeekRange() as the start and index 1 as the end,
            // matching loadHashTags and loadCounts.
            2 -> {
                // Last week
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getWeekRange()[0],
                            DateUtils.getWeekRange()[1]),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getWeekRange()[0],
                            DateUtils.getWeekRange()[1],
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            3 -> {
                // This month
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getMonthStart(),
                            Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getMonthStart(),
                            Calendar.getInstance().time.time / 1000,
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Last month ends at getMonthStart(), the start of case 3, so the sorted list keeps
            // the same shared boundary as the unsorted one.
            4 -> {
                // Last month
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getLastMonthStart(),
                            DateUtils.getMonthStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getLastMonthStart(),
                            DateUtils.getMonthStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            5 -> {
                // This year
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getYearStart(),
                            Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getYearStart(),
                            Calendar.getInstance().time.time / 1000,
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Last year and the older year cases chain their bounds as in loadHashTags, each
            // ending at the start of the next newer year.
            6 -> {
                // Last year
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getLastYearStart(),
                            DateUtils.getYearStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getLastYearStart(),
                            DateUtils.getYearStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            7 -> {
                // Two years ago
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getTwoYearsAgoStart(),
                            DateUtils.getLastYearStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getTwoYearsAgoStart(),
                            DateUtils.getLastYearStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            8 -> {
                // Three years ago
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getThreeYearsAgoStart(),
                            DateUtils.getTwoYearsAgoStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getThreeYearsAgoStart(),
                            DateUtils.getTwoYearsAgoStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            // Four years ago is the oldest bounded window in the sorted family as well.
            9 -> {
                // Four years ago
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecentByUserRange(
                            DateUtils.getFourYearsAgoStart(),
                            DateUtils.getThreeYearsAgoStart()),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByUserRangeKeyword(
                            DateUtils.getFourYearsAgoStart(),
                            DateUtils.getThreeYearsAgoStart(),
                            keyword
                    ),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
            else -> {
                // All time
                Transformations.switchMap(query) { keyword: String? ->
                    if (keyword == null || keyword == "" || keyword == "%%") LivePagedListBuilder<Int, HashTag>(hashTagDao.pagedRecent(),
                            AppUtils.pagedConfig()).build() else LivePagedListBuilder(hashTagDao.pagedRecentByKeyword(keyword),
                            AppUtils.pagedConfig())
                            .build()
                }
            }
        }
        // Overwrites whatever loadHashTags last posted, so observers of pagedHashTags switch to
        // this source.
        pagedHashTags.postValue(pagedVVs)
    }

    /**
     * Latest count for the period given to loadCounts; it has no value until loadCounts has run.
     */
    private val counts = MutableLiveData<Int>()
    /**
     * Read-only view of counts, so only loadCounts can change it.
     */
    fun getCounts(): LiveData<Int> {
        return counts
    }

    /**
     * Runs one count query synchronously on the calling thread. It uses the same windows as the
     * list loaders but ignores query, so the count is never narrowed by the keyword.
     */
    fun loadCounts(period: Int) {
        // Today passes one timestamp to countByUser, ranges go to countByUserRange, and any index
        // outside 0 to 9 counts the whole table with countAll.
        val videos: Int = when (period) {
            0 -> {
                // Today
                hashTagDao.countByUser(Calendar.getInstance().time.time / 1000)
            }
            // This week counts from getWeekStart() to the current second. For example, a call at
            // 12,345 ms since the epoch uses 12 as the end.
            1 -> {
                // This week

                hashTagDao.countByUserRange(DateUtils.getWeekStart(),
                        Calendar.getInstance().time.time / 1000)
            }
            // Last week uses index 0 of getWeekRange() as the start and index 1 as the end, as the
            // list loaders do.
            2 -> {
                // Last week
                hashTagDao.countByUserRange(DateUtils.getWeekRange()[0],
                        DateUtils.getWeekRange()[1])
            }
            3 -> {
                // This month
                hashTagDao.countByUserRange(DateUtils.getMonthStart(),
                        Calendar.getInstance().time.time / 1000)
            }
            // Closed windows reuse the next period's start as their end, matching the list queries
            // so that a list and its count agree.
            4 -> {
                // Last month
                hashTagDao.countByUserRange(DateUtils.getLastMonthStart(),
                        DateUtils.getMonthStart())
            }
            5 -> {
                // This year
                hashTagDao.countByUserRange(DateUtils.getYearStart(),
                        Calendar.getInstance().time.time / 1000)
            }
            6 -> {
                // Last year
                hashTagDao.countByUserRange(DateUtils.getLastYearStart(),
                        DateUtils.getYearStart())
            }
            // The older year cases keep the same chain of year starts as the list loaders. A
            // change to one window here has to be mirrored in both load methods.
            7 -> {
                // Two years ago
                hashTagDao.countByUserRange(DateUtils.getTwoYearsAgoStart(),
                        DateUtils.getLastYearStart())
            }
            8 -> {
                // Three years ago
                hashTagDao.countByUserRange(DateUtils.getThreeYearsAgoStart(),
                        DateUtils.getTwoYearsAgoStart())
            }
            9 -> {
                // Four years ago
                hashTagDao.countByUserRange(DateUtils.getFourYearsAgoStart(),
                        DateUtils.getThreeYearsAgoStart())
            }
            else -> {
                // All time
                hashTagDao.countAll()
            }
        }
        // postValue lets loadCounts run off the main thread; the count arrives on the main thread,
        // and rapid calls may deliver only the last result.
        counts.postValue(videos)
    }
}
