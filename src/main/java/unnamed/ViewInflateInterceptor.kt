/*
 * A final interceptor that never calls proceed and builds the view directly through the request's
 * fallback creator.
 */
package unnamed

import io.github.inflationx.viewpump.InflateResult

internal class ViewInflateInterceptor : InflateInterceptor {
	@Throws(ClassNotFoundException::class, IllegalAccessException::class)
	override fun intercept(chain: InflateInterceptor.Chain): InflateResult {
		val request = chain.request
		val view = request.fallbackViewCreator.createView(
			parent = request.parent,
			name = request.name,
			context = request.context,
			attrs = request.attrs
		)
		
		// When creation fails and the view is null, the result keeps the requested name.
		val name = view?.javaClass?.name ?: request.name
		return InflateResult(
			view = view,
			name = name,
			context = request.context,
			attrs = request.attrs
		)
	}
}
