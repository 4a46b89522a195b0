/*
 * Hands out ApiService instances from ApiClient: api, apiService and provideApi() call
 * primaryService on every read, provideDefaultApi and repository call secondaryService, and
 * provideApi(cookie) builds a session service.
 */
package unnamed

/**
 * The ApiService instances the view models ask for; all come from ApiClient.
 */
object ApiProvider {
    val api: ApiService
        get() = ApiClient.primaryService()

    val apiService: ApiService
        get() = ApiClient.primaryService()

    fun provideApi(): ApiService = ApiClient.primaryService()

    /**
     * Signed in with the given session cookie instead of the stored one.
     */
    fun provideApi(cookie: String): ApiService = ApiClient.sessionService(cookie)

    fun provideDefaultApi(): ApiService = ApiClient.secondaryService()

    fun repository(): ApiService = ApiClient.secondaryService()
}
