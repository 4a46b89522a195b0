package unnamed

import androidx.paging.PagedList

/**
 * The app's shared helpers, reached as AppUtils.x or AppUtils.instance.x.
 */
object AppUtils {
    val instance: AppUtils get() = this

    /**
     * Id of the account the screens show; 0 when no account is signed in.
     */
    var currentUserId: Long = 0L

    fun pagedConfig(): PagedList.Config = PagedList.Config.Builder()
        .setPageSize(20)
        .setEnablePlaceholders(false)
        .build()
}
