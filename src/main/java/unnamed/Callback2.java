/*
 * Declares a generic callback whose one method takes a single value.
 */
package unnamed;

public interface Callback2<T> {
    void accept(T t);
}
