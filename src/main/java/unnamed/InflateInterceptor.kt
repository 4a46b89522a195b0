/*
 * Interceptors pass an inflate request along a chain, and each one either returns a result itself
 * or hands the request onward.
 */
package unnamed

import io.github.inflationx.viewpump.InflateResult

interface InflateInterceptor {
	@Throws(ClassNotFoundException::class, IllegalAccessException::class)
	fun intercept(chain: Chain): InflateResult
	
	interface Chain {
		fun proceed(request: InflateRequest): InflateResult
		val request: InflateRequest
	}
	
	companion object
}
