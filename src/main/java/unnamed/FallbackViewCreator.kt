/*
 * A single-method contract for building a view from a class name when other creation paths yield
 * nothing.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface FallbackViewCreator {
	@Throws(ClassNotFoundException::class, IllegalAccessException::class)
	fun createView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View?
}
