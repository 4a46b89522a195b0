/*
 * Returns ApiClient.primaryService() on each call, adding nothing of its own.
 */
package unnamed

object RepositoryProvider {
    fun getRepository(): ApiService = ApiClient.primaryService()
}
