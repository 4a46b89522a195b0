/*
 * Calls EventLogger.initialize with the given key, then stores the same key through
 * EventLogger.saveKey.
 */
package unnamed

import android.content.Context

class AdsHelper {
    companion object {
        fun initAds(context: Context, keyAds: String) {
            EventLogger.initialize(context, keyAds)
            saveAdsKey(context, keyAds)
        }

        fun saveAdsKey(context: Context, keyAds: String) {
            EventLogger.saveKey(context, keyAds)
        }

    }
}
