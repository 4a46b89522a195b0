/*
 * Declares logging at three levels: info, warning, and error with its Throwable.
 */
package unnamed;

public interface Logger {
    void logInfo(String message);

    void logError(String message, Throwable e);

    void logWarning(String message);
}
