/*
 * Reads Hawk on every call, so the result follows whatever cookie was stored last.
 */
package unnamed

import android.app.Application
import com.orhanobut.hawk.Hawk

object SessionProvider {
    /**
     * The session cookie of the signed-in account (Hawk "Cookie", stored at sign-in), or "".
     */
    @Suppress("UNUSED_PARAMETER")
    fun getSession(application: Application): String = Hawk.get("Cookie", "")
}
