/*
 * Serves Liker rows from dailyReportFollowDao, filtered by a time window chosen by an index from 0
 * to 9 and, in the paged forms, by searchQuery. The three loadLikers methods map the index to a
 * window, wrap a switchMap over searchQuery and post the result into pagedLikers, so observers see
 * a LiveData of LiveData of PagedList. refreshLikers reads the index saved in Hawk and posts a
 * plain live list into likers. updateTimeRange posts a per-user count on the io scheduler into the
 * single-event timeRangeData. All four methods and refreshLikers use the same index-to-window
 * table, so changing one window means changing all of them.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Liker
import com.orhanobut.hawk.Hawk
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class LikerRepository(application: Application, private val disposables: CompositeDisposable) {
    /**
     * Assigned in the init block at the end of the class, together with likersData.
     */
    private val likerDao: LikerDao

    /**
     * With this constructor, the subscriptions from updateTimeRange are collected in a new
     * CompositeDisposable that no caller holds.
     */
    constructor(application: Application) : this(application, CompositeDisposable())

    fun insertAll(list: List<Liker>) { likerDao.insertAll(list) }

    fun clearAll() { likerDao.deleteAll() }

    /**
     * The outer LiveData changes only when a load method posts. The inner one changes with each
     * searchQuery value, so an observer must drop the old inner LiveData whenever the outer one
     * emits a new one.
     */
    private val pagedLikersData = MutableLiveData<LiveData<PagedList<Liker>>>()
    val pagedLikers: LiveData<LiveData<PagedList<Liker>>>
        get() = pagedLikersData
    /**
     * Holds the non-paged live list posted by refreshLikers; it ignores searchQuery.
     */
    private val likersData: MutableLiveData<LiveData<List<Liker>>>
    val likers: LiveData<LiveData<List<Liker>>>
        get() = likersData

    /**
     * Shared by every switchMap built in the load methods. It starts with no value, so nothing is
     * paged until a query is set, and null, an empty string or %% means no keyword filter.
     */
    var searchQuery = MutableLiveData<String>()
        private set
    /**
     * A SingleLiveEvent, so each posted count is delivered as a one-off event.
     */
    private val timeRange = SingleLiveEvent<Int>()
    val timeRangeData: LiveData<Int>
        get() = timeRange

    /**
     * Posts likerDao.countByUser(userId) to timeRangeData. The count runs on the io scheduler, and
     * postValue hands it to the main thread.
     */
    fun updateTimeRange(userId: Long) {
        val updateTimeRangeRx = Completable.fromAction {
            val tr = likerDao.countByUser(userId)
            timeRange.postValue(tr)
        }
                .subscribeOn(Schedulers.io())

        // Kept in disposables so that clearing that composite stops a count that has not yet
        // finished.
        val disposable = updateTimeRangeRx.subscribe()
        disposables.add(disposable)
    }

    /**
     * Maps tr to a time window in epoch seconds and builds a switchMap that pages that window,
     * adding a keyword filter when searchQuery holds a real term. The bounds are computed inside
     * the lambda, so a window that ends at now uses the time of the latest searchQuery value, not
     * the time of this call.
     */
    fun loadLikersSinceRange(tr: Int) {
        // A null, "" or "%%" query falls back to the unfiltered list
        val likers = when (tr) {
            // Range 0 passes only the current time in seconds. For example, 1,234,567,890,123 ms
            // divided by 1000 gives 1,234,567,890.
            0 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedByUserKeyword(Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUser(Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Range 1 runs from getWeekStart to now.
            1 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Range 2 takes both bounds from getWeekRange, with element 0 as the start and element
            // 1 as the end; getWeekRange is called twice per build.
            2 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getWeekRange()[0],
                            DateUtils.getWeekRange()[1], q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getWeekRange()[0],
                            DateUtils.getWeekRange()[1]),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Range 3 runs from getMonthStart to now.
            3 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Range 4 runs from getLastMonthStart to getMonthStart, so it ends where range 3
            // begins.
            4 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getLastMonthStart(),
                            DateUtils.getMonthStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getLastMonthStart(),
                            DateUtils.getMonthStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Range 5 runs from getYearStart to now; refreshLikers also uses it when no index is
            // stored.
            5 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Range 6 covers last year and ends at getYearStart, where range 5 begins.
            6 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getLastYearStart(),
                            DateUtils.getYearStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getLastYearStart(),
                            DateUtils.getYearStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Ranges 7 to 9 step back one year each, and each window ends at the start of the one
            // before it in the list.
            7 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getTwoYearsAgoStart(),
                            DateUtils.getLastYearStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getTwoYearsAgoStart(),
                            DateUtils.getLastYearStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Range 8 runs from getThreeYearsAgoStart to getTwoYearsAgoStart.
            8 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getThreeYearsAgoStart(),
                            DateUtils.getTwoYearsAgoStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getThreeYearsAgoStart(),
                            DateUtils.getTwoYearsAgoStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Range 9 is the oldest window, from getFourYearsAgoStart to getThreeYearsAgoStart.
            9 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRangeKeyword(DateUtils.getFourYearsAgoStart(),
                            DateUtils.getThreeYearsAgoStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecentByUserRange(DateUtils.getFourYearsAgoStart(),
                            DateUtils.getThreeYearsAgoStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            else -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    // Any other tr, including negative values and values of 10 or more, drops the
                    // time filter and pages every row, filtered only by the keyword.
                    LivePagedListBuilder(likerDao.pagedByKeyword(q!!), AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedRecent(), AppUtils.pagedConfig()).build()
                }
            })
        }
        // postValue can be called from any thread; the new inner LiveData reaches observers on the
        // main thread.
        pagedLikersData.postValue(likers)
    }

    /**
     * Uses the same index-to-window table as loadLikersSinceRange with a different DAO query
     * family: pagedRecent-named queries for a term and pagedSorted-named queries otherwise. It
     * posts into the same pagedLikers, so the last load method called decides what observers see.
     */
    fun loadLikersBeforeRange(tr: Int) {
        val likers = when (tr) {
            // Range 0 passes a single bound, the current time in epoch seconds, to the user-based
            // queries.
            0 -> Transformations.switchMap(searchQuery, { q: String? ->
                when {
                    !q.isNullOrEmpty() && q != "" && q != "%%" -> {
                        LivePagedListBuilder(likerDao.pagedRecentUserKeyword(Calendar.getInstance().time.time / 1000, q!!),
                                AppUtils.pagedConfig()).build()
                    }
                    else -> {
                        LivePagedListBuilder(likerDao.pagedSortedByUser(Calendar.getInstance().time.time / 1000),
                                AppUtils.pagedConfig()).build()
                    }
                }
            })
            // Week start to now, read at the time the lambda runs.
            1 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Both bounds come from getWeekRange, as in the since-range method.
            2 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getWeekRange()[0], DateUtils.getWeekRange()[1], q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getWeekRange()[0], DateUtils.getWeekRange()[1]),
                            AppUtils.pagedConfig()).build()
                }
            })
            3 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Last month, ending at getMonthStart.
            4 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getLastMonthStart(), DateUtils.getMonthStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getLastMonthStart(), DateUtils.getMonthStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            5 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Last year, ending at getYearStart.
            6 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getLastYearStart(), DateUtils.getYearStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getLastYearStart(), DateUtils.getYearStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            7 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getTwoYearsAgoStart(), DateUtils.getLastYearStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getTwoYearsAgoStart(), DateUtils.getLastYearStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            8 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getThreeYearsAgoStart(), DateUtils.getTwoYearsAgoStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getThreeYearsAgoStart(), DateUtils.getTwoYearsAgoStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            // The oldest window, from getFourYearsAgoStart to getThreeYearsAgoStart.
            9 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedRecentRangeKeyword(DateUtils.getFourYearsAgoStart(), DateUtils.getThreeYearsAgoStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedSortedRange(DateUtils.getFourYearsAgoStart(), DateUtils.getThreeYearsAgoStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            else -> Transformations.switchMap(searchQuery, { q: String? ->
                when {
                    // Outside 0 to 9, only the keyword filters; with no real term, pagedSorted
                    // returns every row.
                    !q.isNullOrEmpty() && q != "" && q != "%%" -> {
                        LivePagedListBuilder(likerDao.pagedRecentByKeyword(q!!),
                                AppUtils.pagedConfig()).build()
                    }
                    else -> {
                        LivePagedListBuilder(likerDao.pagedSorted(),
                                AppUtils.pagedConfig()).build()
                    }
                }
            })
        }
        // Replaces whichever inner LiveData a previous load posted.
        pagedLikersData.postValue(likers)
    }

    /**
     * Third variant over the same windows, using pagedSorted-named keyword queries and
     * pagedOldest-named queries without a keyword. Like the other two, it posts into pagedLikers.
     */
    fun loadLikersAfterRange(tr: Int) {
        val likers = when (tr) {
            // Range 0 again passes only the current epoch seconds as its bound.
            0 -> Transformations.switchMap(searchQuery, { q: String? ->
                when {
                    !q.isNullOrEmpty() && q != "" && q != "%%" -> {
                        LivePagedListBuilder(likerDao.pagedSortedUserKeyword(Calendar.getInstance().time.time / 1000, q!!),
                                AppUtils.pagedConfig()).build()
                    }
                    else -> {
                        LivePagedListBuilder(likerDao.pagedOldestByUser(Calendar.getInstance().time.time / 1000),
                                AppUtils.pagedConfig()).build()
                    }
                }
            })
            1 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Week range, with both bounds from getWeekRange.
            2 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getWeekRange()[0], DateUtils.getWeekRange()[1], q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getWeekRange()[0], DateUtils.getWeekRange()[1]),
                            AppUtils.pagedConfig()).build()
                }
            })
            3 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Last month, up to getMonthStart.
            4 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getLastMonthStart(), DateUtils.getMonthStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getLastMonthStart(), DateUtils.getMonthStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            5 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000, q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Last year, up to getYearStart.
            6 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getLastYearStart(), DateUtils.getYearStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getLastYearStart(), DateUtils.getYearStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            7 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getTwoYearsAgoStart(), DateUtils.getLastYearStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getTwoYearsAgoStart(), DateUtils.getLastYearStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            8 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getThreeYearsAgoStart(), DateUtils.getTwoYearsAgoStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getThreeYearsAgoStart(), DateUtils.getTwoYearsAgoStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            // Four years ago to three years ago.
            9 -> Transformations.switchMap(searchQuery, { q: String? ->
                if (!q.isNullOrEmpty() && q != "" && q != "%%") {
                    LivePagedListBuilder(likerDao.pagedSortedRangeKeyword(DateUtils.getFourYearsAgoStart(),
                            DateUtils.getThreeYearsAgoStart(), q!!),
                            AppUtils.pagedConfig()).build()
                } else {
                    LivePagedListBuilder(likerDao.pagedOldestRange(DateUtils.getFourYearsAgoStart(), DateUtils.getThreeYearsAgoStart()),
                            AppUtils.pagedConfig()).build()
                }
            })
            else -> Transformations.switchMap(searchQuery, { q: String? ->
                when {
                    // Outside 0 to 9, this is the keyword-only query, or pagedOldest for all rows.
                    !q.isNullOrEmpty() && q != "" && q != "%%" -> {
                        LivePagedListBuilder(likerDao.pagedSortedByKeyword(q!!),
                                AppUtils.pagedConfig()).build()
                    }
                    else -> {
                        LivePagedListBuilder(likerDao.pagedOldest(),
                                AppUtils.pagedConfig()).build()
                    }
                }
            })
        }
        // Posted the same way as in the other two load methods.
        pagedLikersData.postValue(likers)
    }

    /**
     * Builds a non-paged live list for the window saved under position_time_range. Unlike the load
     * methods, it takes no tr parameter and does not follow searchQuery.
     */
    fun refreshLikers() {
        // The selected range index is stored in Hawk; a missing value falls back to range 5
        val likers = when (Hawk.get<Int>("position_time_range", 5)) {
            // The windows match those of the load methods, with getRangeLive taking start and end
            // in epoch seconds.
            0 -> {
                // Range 0 uses the single-bound user query at the current epoch seconds.
                likerDao.getByUserLive(Calendar.getInstance().time.time / 1000)
            }
            1 -> {
                likerDao.getRangeLive(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000)
            }
            2 -> {
                // getWeekRange supplies both ends.
                likerDao.getRangeLive(DateUtils.getWeekRange()[0], DateUtils.getWeekRange()[1])
            }
            3 -> {
                likerDao.getRangeLive(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000)
            }
            4 -> {
                // Last month, ending where range 3 begins.
                likerDao.getRangeLive(DateUtils.getLastMonthStart(), DateUtils.getMonthStart())
            }
            5 -> {
                likerDao.getRangeLive(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000)
            }
            6 -> {
                likerDao.getRangeLive(DateUtils.getLastYearStart(), DateUtils.getYearStart())
            }
            7 -> {
                likerDao.getRangeLive(DateUtils.getTwoYearsAgoStart(), DateUtils.getLastYearStart())
            }
            8 -> {
                likerDao.getRangeLive(DateUtils.getThreeYearsAgoStart(), DateUtils.getTwoYearsAgoStart())
            }
            9 -> {
                likerDao.getRangeLive(DateUtils.getFourYearsAgoStart(), DateUtils.getThreeYearsAgoStart())
            }
            else -> likerDao.getAllLive()
        }
        // Observers of likers must switch to the new inner LiveData, as with pagedLikers.
        likersData.postValue(likers)
    }

    /**
     * Runs after the property initializers above it and assigns likerDao and likersData, so none
     * of those initializers may read either value.
     */
    init {
        val database = UserDataRoomDB.getCurrentDatabase(application)
        likerDao = database.dailyReportFollowDao
        likersData = MutableLiveData()
    }
}
