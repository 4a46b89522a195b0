/*
 * Runs the interceptor list in order, one chain object per position, each pointing at the next
 * index.
 */
package unnamed

import io.github.inflationx.viewpump.InflateResult

internal class RealInterceptorChain(
	private val interceptors: List<InflateInterceptor>,
	private val index: Int,
	override val request: InflateRequest
) : InflateInterceptor.Chain {
	override fun proceed(request: InflateRequest): InflateResult {
		// Running past the last interceptor means no interceptor returned a result, so this fails
		// hard instead of returning null.
		if (index >= interceptors.size) {
			throw AssertionError("no interceptors added to the chain")
		}
		
		val next = RealInterceptorChain(
			interceptors = interceptors,
			index = index + 1,
			request = request
		)
		// The proceed argument, not this chain's request, is what the next interceptor sees.
		return interceptors[index].intercept(next)
	}
}
