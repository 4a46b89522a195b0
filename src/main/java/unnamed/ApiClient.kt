/*
 * Each service gets its own OkHttp client derived from one shared client, with an interceptor that
 * sets Cookie and User-Agent on every request. Retrofit then adds RxJava2 call adapters and Gson
 * conversion. The cookie comes from a function called for each request, so the Hawk-backed
 * services pick up a cookie stored after they were built, while sessionService keeps the one it
 * was given.
 */
package unnamed

import android.content.Context
import com.orhanobut.hawk.Hawk
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService instances. Every request carries a session cookie in its Cookie header and
 * the app's user agent; the base URL is AppUtils.getConfig.
 */
object ApiClient {
    /**
     * newBuilder shares this client's connection pool and dispatcher among all the services.
     */
    private val httpClient = OkHttpClient()

    /**
     * The running application, which the services need for the base URL and the user agent.
     */
    private val context: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    /**
     * Signed in as the current account: each request reads its stored cookie (Hawk "Cookie").
     */
    fun primaryService(): ApiService = create { Hawk.get("Cookie", "") }

    /**
     * The same as primaryService: the app uses one base URL for every endpoint.
     */
    fun secondaryService(): ApiService = create { Hawk.get("Cookie", "") }

    /**
     * Signed in with the given session cookie.
     */
    fun sessionService(session: String): ApiService = create { session }

    private fun create(cookie: () -> String): ApiService {
        // Read once when the service is built, not for each request.
        val userAgent = AppUtils.getUserAgent(context)
        // header replaces any Cookie or User-Agent value that the call itself set.
        val client = httpClient.newBuilder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Cookie", cookie())
                        .header("User-Agent", userAgent)
                        .build()
                )
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(AppUtils.getConfig(context))
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
