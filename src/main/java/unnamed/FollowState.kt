package unnamed

import com.talmetec.followers.model.UserCommon

/**
 * Posted on RxBus when a pending request was accepted: the user now follows the account.
 */
class FollowState(val user: UserCommon, val followedByViewer: Boolean, val requestedByViewer: Boolean, val requested: Boolean)
