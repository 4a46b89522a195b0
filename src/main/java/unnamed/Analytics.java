/*
 * Builds parameter bundles for analytics events and passes them to EventLogger. Offer events carry
 * only source and error strings. Message, sync and plain events start from a snapshot of the
 * current user's profile and content counts. Every public method ends in sendEvent, which drops
 * the event when there is no context or no name.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talmetec.followers.model.User;

public class Analytics {

    public static void logOfferFrom(Context context, String event, String source) {
        logOfferResult(context, event, source, null);
    }

    public static void logOfferResult(Context context, String event, String source,
                                      String error) {
        Bundle bundle = new Bundle();
        // A null source or error becomes an empty string, so both keys are present on every offer
        // event.
        bundle.putString("offer_from", source == null ? "" : source);
        bundle.putString("offer_err", error == null ? "" : error);
        sendEvent(context, event, bundle);
    }

    public static void logMessage(Context context, String message, String errorMessage) {
        Bundle bundle = buildUserBundle();
        bundle.putString("message", errorMessage);
        Log.d("EventLog=", message + bundle);
        sendEvent(context, message, bundle);
    }

    public static void logSync(Context context, String event, long delay, int requestCount, long followSyncTime) {
        Bundle bundle = buildUserBundle();
        bundle.putLong("request_time", delay);
        bundle.putInt("no_requested", requestCount);
        bundle.putLong("last_sync", followSyncTime);
        Log.d("EventLog=", event + bundle);
        sendEvent(context, event, bundle);
    }

    public static void logEvent(Context context, String event) {
        Bundle bundle = buildUserBundle();
        Log.d("EventLog=", event + "; " + bundle);
        sendEvent(context, event, bundle);
    }

    private static Bundle buildUserBundle() {
        // With no current user the bundle comes back empty, and callers still send the event with
        // only their own keys.
        User user = FollowersViewModel.Companion.getCurrentUser();
        Bundle bundle = new Bundle();
        if (user == null) {
            return bundle;
        }
        bundle.putString("username", user.getUsername());
        bundle.putBoolean("is_private", user.isPrivate());
        // Counts are stored as strings by concatenating with an empty string; a following count of
        // 42 becomes "42".
        bundle.putString("no_following", "" + user.getFollowingCount());
        bundle.putString("no_follower", "" + user.getFollowerCount());
        bundle.putString("no_post", "" + AnalyticsFragment.Companion.getPostCount());
        bundle.putString("no_like", "" + AnalyticsFragment.Companion.getLikeCount());
        bundle.putString("no_comment", "" + AnalyticsFragment.Companion.getCommentCount());
        bundle.putString("no_story", "" + StoriesFragment.Companion.getStoryCount());
        Log.d("EventLog=", bundle + "");
        return bundle;
    }

    private static void sendEvent(Context context, String event, Bundle bundle) {
        // A null context or a null or empty event name sends nothing and throws nothing.
        if (context == null || TextUtils.isEmpty(event)) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        Log.e("EventLog", event + ", " + bundle);
        EventLogger.send(context, event, bundle);
    }
}
