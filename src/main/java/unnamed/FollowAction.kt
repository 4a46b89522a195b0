package unnamed

import com.talmetec.followers.model.UserCommon

/**
 * A follow button's request on RxBus: action is "follow", "un_follow", "cancel", "accept" or
 * "remove".
 */
class FollowAction(val user: UserCommon, val action: String)
