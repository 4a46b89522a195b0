/*
 * Builds a view by reflection from a fully qualified class name. It prefers the public (Context,
 * AttributeSet) constructor and falls back to the public (Context) one. Known reflection failures
 * are printed and turn into a null result.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.InvocationTargetException

internal class ReflectiveViewCreator : FallbackViewCreator {
	override fun createView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View? {
		return try {
			// A class that is not a View makes asSubclass throw ClassCastException, which the
			// handler below rethrows rather than turning into null.
			val viewClass = Class.forName(name).asSubclass(View::class.java)
			
			// Prefer the (Context, AttributeSet) constructor, fall back to (Context)
			val (constructor, args) = try {
				val attrsConstructor = viewClass.getConstructor(*contextAttrsConstructorSignature)
				attrsConstructor to arrayOf(context, attrs)
			} catch (e: NoSuchMethodException) {
				// If this constructor is missing too, the NoSuchMethodException reaches the outer
				// catch and the result is null.
				val constructor = viewClass.getConstructor(*contextConstructorSignature)
				constructor to arrayOf(context)
			}
			
			constructor.isAccessible = true
			constructor.newInstance(*args)
		} catch (e: Exception) {
			// Only these reflection failures are swallowed; any other exception still propagates
			// to the caller.
			when (e) {
				is ClassNotFoundException,
				is NoSuchMethodException,
				is IllegalAccessException,
				is InstantiationException,
				is InvocationTargetException -> e.printStackTrace()
				else -> throw e
			}
			
			null
		}
	}
	
	companion object {
		private val contextConstructorSignature: Array<Class<*>> = arrayOf(
			Context::class.java
		)
		
		private val contextAttrsConstructorSignature: Array<Class<*>> = arrayOf(
			Context::class.java,
			AttributeSet::class.java
		)
	}
}
