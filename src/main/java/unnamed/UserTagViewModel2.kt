/*
 * Serves paged UserTag rows from UserDataRoomDB's storyViewDao, limited to a time window picked by
 * an integer type and filtered by a shared search string, along with a per-user count. loadTags
 * posts a new switchMap chain into tagPages. The caller therefore observes getTagPages, then
 * observes the inner LiveData it gets, then posts to queryLiveData to make that chain emit.
 * refreshCount works on its own, on an io thread, and reports through countLiveData. Window bounds
 * come from DateUtils, or from the current time in milliseconds divided by 1000.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.UserTag
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * Count queries started by refreshCount are added to this caller-supplied CompositeDisposable, so
 * disposing it cancels any that are still running.
 */
class UserTagViewModel2(application: Application, private val compositeDisposable: CompositeDisposable) {
    private val userTagDao = UserDataRoomDB.getCurrentDatabase(application).storyViewDao!!
    /**
     * Holds a LiveData of LiveData. Each loadTags call replaces the inner chain, so observers must
     * stop observing the old inner LiveData and observe the new one.
     */
    private val tagPages = MutableLiveData<LiveData<PagedList<UserTag>>>()
    private val countLiveData = MutableLiveData<Int>()
    /**
     * One search string shared by every chain that loadTags creates. Posting to it rebuilds the
     * paged list of the chain that is currently observed.
     */
    private val queryLiveData = MutableLiveData<String>()

    fun getTagPages(): LiveData<LiveData<PagedList<UserTag>>> = tagPages
    fun getCountLiveData(): LiveData<Int> = countLiveData
    fun getQueryLiveData() = queryLiveData

    /**
     * Runs the blocking DAO count on an io thread and sends the result with postValue, which
     * delivers it to observers on the main thread.
     */
    fun refreshCount(userId: Long) {
        val countCompletable = Completable.fromAction {
            countLiveData.postValue(userTagDao.countByUser(userId))
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
        compositeDisposable.add(countCompletable)
    }

    /**
     * type selects the window. Types 0 to 9 are time windows, and any other value means all rows
     * with no time bound. postValue delivers only the latest value, so two quick calls can leave
     * only the second chain visible.
     */
    fun loadTags(type: Int) {
        when (type) {
            0 -> {
                // This lambda runs each time the query changes, so "now" is read at that moment
                // and not when loadTags was called. For example, 5,432 ms becomes 5 after integer
                // division by 1000.
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    // As in the other branches, null, empty or "%%" drops the keyword filter. Any
                    // other text goes to the keyword variant of the same DAO query.
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUser(
                                Calendar.getInstance().time.time.div(
                                    1000
                                )
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserKeyword(
                                Calendar.getInstance().time.time.div(
                                    1000
                                ), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }
            // From DateUtils.getWeekStart up to the current time in seconds.
            1 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getWeekStart(),
                                Calendar.getInstance().time.time.div(1000)
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getWeekStart(),
                                Calendar.getInstance().time.time.div(1000), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }
            // Both bounds come from getWeekRange, which is called once per bound, and each entry
            // is converted to Long.
            2 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getWeekRange()[0].toLong(),
                                DateUtils.getWeekRange()[1].toLong()
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getWeekRange()[0].toLong(),
                                DateUtils.getWeekRange()[1].toLong(), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }
            // From DateUtils.getMonthStart up to the current time.
            3 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getMonthStart(),
                                Calendar.getInstance().time.time.div(1000)
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getMonthStart(),
                                Calendar.getInstance().time.time.div(1000), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }
            // Windows that sit next to each other share a boundary value. getMonthStart ends this
            // window and starts type 3, so the DAO query's comparison decides which window holds a
            // row stamped exactly at that value.
            4 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getLastMonthStart(),
                                DateUtils.getMonthStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getLastMonthStart(),
                                DateUtils.getMonthStart(), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }
            // From DateUtils.getYearStart up to the current time.
            5 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getYearStart(),
                                Calendar.getInstance().time.time.div(1000)
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getYearStart(),
                                Calendar.getInstance().time.time.div(1000), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }
            // From the start of last year up to getYearStart, which is also the lower bound of
            // type 5.
            6 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getLastYearStart(),
                                DateUtils.getYearStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getLastYearStart(),
                                DateUtils.getYearStart(), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }
            // From getTwoYearsAgoStart up to getLastYearStart, which is where type 6 begins.
            7 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getTwoYearsAgoStart(),
                                DateUtils.getLastYearStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getTwoYearsAgoStart(),
                                DateUtils.getLastYearStart(), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }

            // From getThreeYearsAgoStart up to getTwoYearsAgoStart.
            8 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getThreeYearsAgoStart(),
                                DateUtils.getTwoYearsAgoStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getThreeYearsAgoStart(),
                                DateUtils.getTwoYearsAgoStart(), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }

            // From getFourYearsAgoStart up to getThreeYearsAgoStart. This is the oldest fixed
            // window.
            9 -> {
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRange(
                                DateUtils.getFourYearsAgoStart(),
                                DateUtils.getThreeYearsAgoStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByUserRangeKeyword(
                                DateUtils.getFourYearsAgoStart(),
                                DateUtils.getThreeYearsAgoStart(), it
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }


            else -> {
                // Any type outside 0 to 9 uses no time bound, loading every row or every keyword
                // match.
                tagPages.postValue(Transformations.switchMap(queryLiveData) {
                    if (it.isNullOrEmpty() || it == "%%") {
                        LivePagedListBuilder(
                            userTagDao.pagedAll(),
                            AppUtils.pagedConfig()
                        ).build()
                    } else {
                        LivePagedListBuilder(
                            userTagDao.pagedByKeyword(it),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                })
            }
        }
    }
}
