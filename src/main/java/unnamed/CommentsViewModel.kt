/*
 * Builds paged, keyword-searchable lists of commenters and of like-and-comment rows from one DAO,
 * and fetches a single per-user count in the background. Each load method takes a numeric period
 * code, picks a pair of time bounds or none, and posts a new LiveData into a holder field. That
 * LiveData is a switchMap over the shared query, so every later change to query rebuilds the paged
 * list with the new keyword and freshly computed bounds. The two commenter loaders share one
 * holder and the two like-and-comment loaders share another, so whichever loader of a pair ran
 * last decides what observers see. The count job runs on an RxJava io thread and is owned by the
 * CompositeDisposable the caller passes in.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.model.Commenter
import com.talmetec.followers.model.LikeAndComment
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The caller owns both constructor arguments. The Application is used once, to reach the database,
 * and the CompositeDisposable only ever has work added to it here; nothing in this class clears or
 * disposes it.
 */
class CommentsViewModel(application: Application, compositeDisposable: CompositeDisposable) {
    /**
     * Shared with the caller, so disposing or clearing it from outside also cancels a count
     * started by loadCommenterCount that has not yet run.
     */
    private val disposables = compositeDisposable
    /**
     * Fetched once at construction. Every query below goes through this one DAO, both for
     * Commenter rows and for LikeAndComment rows.
     */
    private val commenterDao = UserDataRoomDB.getCurrentDatabase(application).dailyReportMediaDao
    /**
     * Search text shared by all four loaders. Each posted list is a switchMap over it, so setting
     * a new value swaps in a freshly built paged list. Until query holds a value, the switchMap
     * lambdas never run and the inner LiveData never emits. A caller must therefore set query,
     * even to an empty string, before any list appears.
     */
    val query = MutableLiveData<String>()
    /**
     * Holds a LiveData whose value is itself a LiveData. Each loadCommenters or
     * loadCommentersSorted call posts a fresh inner one, so an observer has to move its
     * observation from the previous inner LiveData to the new one to see the change.
     */
    private val _commenterList = MutableLiveData<LiveData<PagedList<Commenter>>>()
    /**
     * Receives the integer returned by countByUser in loadCommenterCount; no other method in this
     * class writes it.
     */
    private val _sortOption = MutableLiveData<Int>()
    /**
     * Same outer/inner shape as _commenterList, written only by loadLikeAndComments and
     * loadLikeAndCommentsSorted. It is independent of _commenterList, so a commenter list and a
     * like-and-comment list can be live at the same time, both following the one query.
     */
    private val _likeAndCommentList = MutableLiveData<LiveData<PagedList<LikeAndComment>>>()

    /**
     * Read-only views of the three holders: outside code can observe them, but new values come
     * only from the load methods here.
     */
    val commenterList: LiveData<LiveData<PagedList<Commenter>>>
        get() = _commenterList

    val sortOption: LiveData<Int>
        get() = _sortOption

    val likeAndCommentList: LiveData<LiveData<PagedList<LikeAndComment>>>
        get() = _likeAndCommentList

    /**
     * Runs countByUser(userId) off the main thread and posts the result to _sortOption. postValue
     * is required because the action runs on an io thread, where setValue would throw. If this is
     * called twice quickly, both counts run; posts that land before the main thread handles them
     * are merged, so only the latest value is delivered.
     */
    fun loadCommenterCount(userId: Long) {
        // fromAction defers the blocking DAO call until subscription, and subscribeOn moves that
        // subscription onto Schedulers.io(). The call therefore starts at subscribe(), not when
        // this expression is built.
        val disposable = Completable.fromAction {
            _sortOption.postValue(commenterDao.countByUser(userId))
        }
            .subscribeOn(Schedulers.io())
            .subscribe()

        // Adding the subscription lets whoever owns the composite cancel it. If the composite is
        // already disposed, add disposes this subscription at once and returns false.
        disposables.add(disposable)
    }

    // type picks the date range (0..9); any other value applies no date range
    fun loadCommenters(type: Int) {
        // Each branch posts a new switchMap, and all time values are computed inside its lambda.
        // Bounds such as the current time are therefore taken each time query emits, not once when
        // this method runs. For example, a type 3 list searched again an hour later gets an upper
        // bound an hour later too.
        when (type) {
            // Type 0 has only an upper bound: the current time in seconds. getTime() returns epoch
            // milliseconds and integer division by 1000 drops the remainder, so 1,700,000,000,999
            // ms becomes 1,700,000,000.
            0 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%") {
                        // The keyword goes to the DAO unchanged, with no trimming or wildcard
                        // characters added here. So " abc" and "abc" are different searches, and
                        // any pattern characters must already be in query. Null, "" and "%%" all
                        // take the unfiltered branch instead. Page sizes come from
                        // AppUtils.pagedConfig(), which every list in this class
                        // shares.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserKeyword(
                                Calendar.getInstance().time.time / 1000,
                                queryString
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                    else{
                        // The unfiltered branch of type 0 passes the same seconds value to
                        // pagedRecentByUser. Both branches therefore cut off at the moment query
                        // last emitted.
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUser(
                                Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 1 runs from whatever DateUtils.getWeekStart() returns up to the current time in
            // seconds. Its keyword and plain branches share these bounds and differ only in the
            // extra keyword argument.
            1 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%") {
                        // When query emits again, switchMap stops forwarding this builder's
                        // LiveData and forwards the new one, so only the list for the latest
                        // keyword reaches the observer. build() returns a LiveData that loads its
                        // first page once it is observed.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRangeKeyword(
                                DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000,
                                queryString
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                    else{
                        // LivePagedListBuilder accepts a DataSource.Factory, so pagedByUserRange,
                        // like every DAO list method used in this class, returns one; start comes
                        // before end.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRange(
                                DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 2 is the one case that takes both bounds from a single helper, getWeekRange():
            // element 0 is the start and element 1 the end. getWeekRange() must return at least
            // two elements, or reading index 1 throws.
            2 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                if(queryString!=null && queryString!="" && queryString!="%%") {
                    // getWeekRange() is called twice per branch, once for each index, so start and
                    // end come from two separate calls.
                    LivePagedListBuilder(
                        commenterDao.pagedByUserRangeKeyword(
                            DateUtils.getWeekRange()[0],
                            DateUtils.getWeekRange()[1],
                            queryString
                        ), AppUtils.pagedConfig()
                    ).build()
                }
                else{
                    // The plain branch of type 2 makes the same two getWeekRange() calls as the
                    // keyword branch; neither branch passes the current time.
                    LivePagedListBuilder(
                        commenterDao.pagedByUserRange(
                            DateUtils.getWeekRange()[0],
                            DateUtils.getWeekRange()[1]
                        ), AppUtils.pagedConfig()
                    ).build()
                }
            }
            )
            // Type 3 mirrors type 1, with getMonthStart() as the lower bound and the current time
            // in seconds as the upper.
            3 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%") {
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRangeKeyword(
                                DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000,
                                queryString
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                    else{
                        // Because the upper bound here is the current time in seconds, the
                        // DateUtils values passed as the other bound must use the same unit for
                        // the range to mean anything.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRange(
                                DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 4 is a closed past interval: from getLastMonthStart() up to getMonthStart(),
            // the same value type 3 uses as its start. Types 4 and 3 meet at that boundary.
            // Whether a row stamped exactly on it falls into one, both or neither depends on the
            // comparisons in the DAO query.
            4 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                if(queryString!=null && queryString!="" && queryString!="%%") {
                    LivePagedListBuilder(
                        commenterDao.pagedByUserRangeKeyword(
                            DateUtils.getLastMonthStart(),
                            DateUtils.getMonthStart(),
                            queryString
                        ), AppUtils.pagedConfig()
                    ).build()
                }
                    else{
                        // Neither bound of type 4 involves the current time, so rebuilding on a
                        // new query gives the same window unless the DateUtils values themselves
                        // have moved.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRange(
                                DateUtils.getLastMonthStart(),
                                DateUtils.getMonthStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
            }
            )
            // Type 5 runs from getYearStart() to the current time in seconds.
            5 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%") {
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRangeKeyword(
                                DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000,
                                queryString
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                    else{
                        // Like types 1 and 3, this upper bound is recomputed on every query
                        // emission, so rows added since the last emission can appear after the
                        // next search.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRange(
                                DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // From type 6 on, each range ends where the previous type's range starts. Type 6 ends
            // at getYearStart(), which is type 5's start; 7 ends at getLastYearStart(); 8 at
            // getTwoYearsAgoStart(); 9 at getThreeYearsAgoStart(). Types 5 to 9 therefore sit back
            // to back with no gap between them.
            6 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                if(queryString!=null && queryString!="" && queryString!="%%") {
                    LivePagedListBuilder(
                        commenterDao.pagedByUserRangeKeyword(
                            DateUtils.getLastYearStart(),
                            DateUtils.getYearStart(),
                            queryString
                        ), AppUtils.pagedConfig()
                    ).build()
                }
                    else{
                        // Both bounds of type 6 come from DateUtils, with getLastYearStart() as
                        // start and getYearStart() as end.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRange(
                                DateUtils.getLastYearStart(),
                                DateUtils.getYearStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
            }
            )
            // Type 7 covers getTwoYearsAgoStart() up to getLastYearStart(), which is where type 6
            // begins.
            7 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                if(queryString!=null && queryString!="" && queryString!="%%") {
                    LivePagedListBuilder(
                        commenterDao.pagedByUserRangeKeyword(
                            DateUtils.getTwoYearsAgoStart(),
                            DateUtils.getLastYearStart(),
                            queryString
                        ), AppUtils.pagedConfig()
                    ).build()
                }
                    else{
                        // Changing either bound here without changing the matching bound of type 6
                        // or 8 opens a gap or an overlap between neighbouring periods.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRange(
                                DateUtils.getTwoYearsAgoStart(),
                                DateUtils.getLastYearStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
            }
            )
            // Type 8 covers getThreeYearsAgoStart() up to getTwoYearsAgoStart().
            8 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                if(queryString!=null && queryString!="" && queryString!="%%") {
                    LivePagedListBuilder(
                        commenterDao.pagedByUserRangeKeyword(
                            DateUtils.getThreeYearsAgoStart(),
                            DateUtils.getTwoYearsAgoStart(),
                            queryString
                        ), AppUtils.pagedConfig()
                    ).build()
                }
                    else{
                        // The plain branch of type 8 uses the same two bounds as its keyword
                        // branch; only the DAO method differs.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRange(
                                DateUtils.getThreeYearsAgoStart(),
                                DateUtils.getTwoYearsAgoStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
            }
            )
            // Type 9 is the oldest window: getFourYearsAgoStart() up to getThreeYearsAgoStart().
            // Nothing older than getFourYearsAgoStart() is reachable through a numbered type.
            9 -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                if(queryString!=null && queryString!="" && queryString!="%%") {
                    LivePagedListBuilder(
                        commenterDao.pagedByUserRangeKeyword(
                            DateUtils.getFourYearsAgoStart(),
                            DateUtils.getThreeYearsAgoStart(),
                            queryString
                        ), AppUtils.pagedConfig()
                    ).build()
                }
                    else{
                        // For example, a type 9 list with a blank query pages through only the
                        // rows that pagedByUserRange returns for this pair of bounds.
                        LivePagedListBuilder(
                            commenterDao.pagedByUserRange(
                                DateUtils.getFourYearsAgoStart(),
                                DateUtils.getThreeYearsAgoStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
            }
            )
            else -> _commenterList.postValue(
                Transformations.switchMap(query) { queryString ->
                if(queryString!=null && queryString!="" && queryString!="%%") {
                    // Reached for any type outside 0..9, including negatives. pagedByKeyword
                    // receives nothing but the keyword.
                    LivePagedListBuilder(
                        commenterDao.pagedByKeyword(queryString),
                        AppUtils.pagedConfig()
                    ).build()
                }
                else{
                    // pagedAll takes no argument at all. For example, type 10 with a blank query
                    // ends up here.
                    LivePagedListBuilder(
                        commenterDao.pagedAll(),
                        AppUtils.pagedConfig()
                    ).build()
                }
            }
            )
        }
    }

    /**
     * Uses the same period codes and the same bounds as loadCommenters, case for case, and writes
     * the same _commenterList, but calls a different set of DAO methods. Any difference in rows or
     * their order comes from those DAO queries. Calling this after loadCommenters replaces the
     * inner LiveData that observers of commenterList see.
     */
    fun loadCommentersSorted(type: Int) {
        when (type) {
            // Type 0 pairs pagedRecentByUserKeyword for searches with pagedCommentsByUser for a
            // blank query. Both take only the current time in seconds as their bound.
            0 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserKeyword(Calendar.getInstance().time.time/1000, queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedCommentsByUser(
                                Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Types 1 to 9 pass the same start and end pairs as the matching types in
            // loadCommenters, into pagedRecentByUserRangeKeyword or pagedRecentByUserRange. A
            // period's bounds therefore have to be changed in all four loaders to keep the lists
            // consistent.
            1 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getWeekStart(), Calendar.getInstance().time.time / 1000, queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getWeekStart(),
                                Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 2 again reads both ends from getWeekRange(), with one call per index.
            2 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getWeekRange()[0], DateUtils.getWeekRange()[1], queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getWeekRange()[0],
                                DateUtils.getWeekRange()[1]
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 3 runs from getMonthStart() to the current time in seconds, which is recomputed
            // whenever query emits.
            3 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000, queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getMonthStart(),
                                Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 4 ends at getMonthStart(), where type 3 starts.
            4 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getLastMonthStart(), DateUtils.getMonthStart(), queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getLastMonthStart(),
                                DateUtils.getMonthStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 5 runs from getYearStart() to the current time in seconds.
            5 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000, queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getYearStart(),
                                Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Types 6 to 9 keep the back-to-back year windows of loadCommenters: each end equals
            // the start of the next newer window.
            6 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getLastYearStart(), DateUtils.getYearStart(), queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getLastYearStart(),
                                DateUtils.getYearStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 7 covers getTwoYearsAgoStart() up to getLastYearStart().
            7 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getTwoYearsAgoStart(), DateUtils.getLastYearStart(), queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getTwoYearsAgoStart(),
                                DateUtils.getLastYearStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 8 covers getThreeYearsAgoStart() up to getTwoYearsAgoStart().
            8 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getThreeYearsAgoStart(), DateUtils.getTwoYearsAgoStart(), queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getThreeYearsAgoStart(),
                                DateUtils.getTwoYearsAgoStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Type 9 covers getFourYearsAgoStart() up to getThreeYearsAgoStart().
            9 -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRangeKeyword(DateUtils.getFourYearsAgoStart(), DateUtils.getThreeYearsAgoStart(), queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByUserRange(
                                DateUtils.getFourYearsAgoStart(),
                                DateUtils.getThreeYearsAgoStart()
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            else -> _commenterList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%") {
                        // Outside 0..9, this loader falls back to pagedRecentByKeyword or
                        // pagedRecent, and neither receives a time argument.
                        LivePagedListBuilder(
                            commenterDao.pagedRecentByKeyword(queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else{
                        LivePagedListBuilder(
                            commenterDao.pagedRecent(),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
        }
    }

    /**
     * Builds the LikeAndComment list for the same period codes and bounds as loadCommenters and
     * posts it into _likeAndCommentList. The search still follows the shared query, so typing into
     * one search updates this list and any live commenter list together.
     */
    fun loadLikeAndComments(type: Int) {
        when (type) {
            // Type 0: the keyword branch calls pagedLikeAndCommentsByUserKeyword and the plain
            // branch calls pagedLikeAndCommentsRecentByUser, each with only the current time in
            // seconds as a bound.
            0 -> _likeAndCommentList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        LivePagedListBuilder(
                            commenterDao.pagedLikeAndCommentsByUserKeyword(Calendar.getInstance().time.time/1000, queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        LivePagedListBuilder(
                            commenterDao.pagedLikeAndCommentsRecentByUser(
                                Calendar.getInstance().time.time / 1000
                            ), AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
            // Types 1 to 9 go through pagedLikeAndCommentsByUserRangeKeyword or
            // pagedLikeAndCommentsByUserRange, with the start first and the end second, exactly as
            // in the commenter loaders.
            1 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(DateUtils.getWeekStart(), Calendar.getInstance().time.time/1000, queryString),
                                AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getWeekStart(),
                                    Calendar.getInstance().time.time / 1000
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Type 2 takes both ends from getWeekRange(), which must return at least two elements.
            2 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(
                                    DateUtils.getWeekRange()[0],
                                    DateUtils.getWeekRange()[1], queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getWeekRange()[0],
                                    DateUtils.getWeekRange()[1]
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Type 3 runs from getMonthStart() to the current time in seconds.
            3 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(DateUtils.getMonthStart(), Calendar.getInstance().time.time / 1000, queryString),
                                AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getMonthStart(),
                                    Calendar.getInstance().time.time / 1000
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )
            // Type 4 ends exactly at the getMonthStart() value that type 3 begins with.
            4 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(DateUtils.getLastMonthStart(), DateUtils.getMonthStart(), queryString),
                                AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getLastMonthStart(),
                                    DateUtils.getMonthStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )
            // Type 5 runs from getYearStart() to the current time in seconds; the upper bound
            // moves forward on every query emission.
            5 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(DateUtils.getYearStart(), Calendar.getInstance().time.time / 1000, queryString),
                                AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getYearStart(),
                                    Calendar.getInstance().time.time / 1000
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Type 6 ends at getYearStart(), type 5's start. Types 7, 8 and 9 continue the chain
            // one window further back each.
            6 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(
                                    DateUtils.getLastYearStart(),
                                    DateUtils.getYearStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getLastYearStart(),
                                    DateUtils.getYearStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            7 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(
                                    DateUtils.getTwoYearsAgoStart(),
                                    DateUtils.getLastYearStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getTwoYearsAgoStart(),
                                    DateUtils.getLastYearStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            8 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(
                                    DateUtils.getThreeYearsAgoStart(),
                                    DateUtils.getTwoYearsAgoStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getThreeYearsAgoStart(),
                                    DateUtils.getTwoYearsAgoStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Type 9 is the oldest numbered window, ending at getThreeYearsAgoStart().
            9 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRangeKeyword(
                                    DateUtils.getFourYearsAgoStart(),
                                    DateUtils.getThreeYearsAgoStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsByUserRange(
                                    DateUtils.getFourYearsAgoStart(),
                                    DateUtils.getThreeYearsAgoStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            else -> _likeAndCommentList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        // Outside 0..9, the keyword alone goes to pagedLikeAndCommentsByKeyword,
                        // with no time bound.
                        LivePagedListBuilder(
                            commenterDao.pagedLikeAndCommentsByKeyword(queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        // pagedLikeAndComments is the only like-and-comment list call in this
                        // method that takes no argument.
                        LivePagedListBuilder(
                            commenterDao.pagedLikeAndComments(),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
        }
    }

    /**
     * Counterpart of loadLikeAndComments with the same bounds per type, calling a different family
     * of like-and-comment DAO methods. It writes the same _likeAndCommentList, so alternating
     * calls between the two swap which DAO source feeds the observed list.
     */
    fun loadLikeAndCommentsSorted(type: Int) {
        when (type) {
            // Type 0 uses pagedLikeAndCommentsRecentByUserKeyword with a keyword and
            // pagedLikeAndCommentsOf without one, both bounded only by the current time in
            // seconds.
            0 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserKeyword(Calendar.getInstance().time.time/1000, queryString),
                                AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsOf(
                                    Calendar.getInstance().time.time / 1000
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Types 1 to 9 go through pagedLikeAndCommentsRecentByUserRangeKeyword or
            // pagedLikeAndCommentsRecentByUserRange, in start-then-end order.
            1 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getWeekStart(),
                                    Calendar.getInstance().time.time / 1000, queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getWeekStart(),
                                    Calendar.getInstance().time.time / 1000
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Type 2 reads start and end from two separate getWeekRange() calls.
            2 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getWeekRange()[0],
                                    DateUtils.getWeekRange()[1], queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getWeekRange()[0],
                                    DateUtils.getWeekRange()[1]
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            3 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getMonthStart(),
                                    Calendar.getInstance().time.time / 1000, queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getMonthStart(),
                                    Calendar.getInstance().time.time / 1000
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Type 4 ends at getMonthStart(), where type 3 begins.
            4 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getLastMonthStart(),
                                    DateUtils.getMonthStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getLastMonthStart(),
                                    DateUtils.getMonthStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            5 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getYearStart(),
                                    Calendar.getInstance().time.time / 1000, queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getYearStart(),
                                    Calendar.getInstance().time.time / 1000
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Type 6 ends at getYearStart(), where type 5 begins; types 7 to 9 step back one
            // window each.
            6 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getLastYearStart(),
                                    DateUtils.getYearStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getLastYearStart(),
                                    DateUtils.getYearStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            7 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getTwoYearsAgoStart(),
                                    DateUtils.getLastYearStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getTwoYearsAgoStart(),
                                    DateUtils.getLastYearStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            8 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getThreeYearsAgoStart(),
                                    DateUtils.getTwoYearsAgoStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getThreeYearsAgoStart(),
                                    DateUtils.getTwoYearsAgoStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            // Type 9 covers getFourYearsAgoStart() up to getThreeYearsAgoStart().
            9 ->
                _likeAndCommentList.postValue(
                    Transformations.switchMap(query){ queryString ->
                        if(queryString!=null && queryString!="" && queryString!="%%"){
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRangeKeyword(
                                    DateUtils.getFourYearsAgoStart(),
                                    DateUtils.getThreeYearsAgoStart(), queryString
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                        else {
                            LivePagedListBuilder(
                                commenterDao.pagedLikeAndCommentsRecentByUserRange(
                                    DateUtils.getFourYearsAgoStart(),
                                    DateUtils.getThreeYearsAgoStart()
                                ), AppUtils.pagedConfig()
                            ).build()
                        }
                    }
                )

            else -> _likeAndCommentList.postValue(
                Transformations.switchMap(query){ queryString ->
                    if(queryString!=null && queryString!="" && queryString!="%%"){
                        // Outside 0..9, pagedLikeAndCommentsRecentByKeyword receives only the
                        // keyword.
                        LivePagedListBuilder(
                            commenterDao.pagedLikeAndCommentsRecentByKeyword(queryString),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                    else {
                        // pagedLikeAndCommentsRecent takes no argument. For example, type 10 with
                        // a blank query ends here, applying neither time bound nor keyword.
                        LivePagedListBuilder(
                            commenterDao.pagedLikeAndCommentsRecent(),
                            AppUtils.pagedConfig()
                        ).build()
                    }
                }
            )
        }
    }

}
