package unnamed;

/**
 * Transforms one string into another.
 */
interface StringTransform {
	/**
	 * Takes the raw string and returns the transformed result.
	 */
	String transform(String raw);
}
