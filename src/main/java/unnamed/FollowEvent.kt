package unnamed

import com.talmetec.followers.model.UserCommon

/**
 * The outcome of a follow action on RxBus: state is "<action>_success", "<action>_failed",
 * "requested" or "wait_few_minute"; a failure carries the HTTP code and the message to show.
 */
class FollowEvent(val user: UserCommon, val state: String, val errorCode: Int = 0, val message: String? = null)
