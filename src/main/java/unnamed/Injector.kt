/*
 * Keeps the app-wide settings and module that init stores; reading either before init throws, and
 * a second init replaces both.
 */
package unnamed

/**
 * Holds what MyApp sets up at start: the app's settings and the application module.
 */
object Injector {
    lateinit var config: AppConfig
        private set
    lateinit var module: ApplicationModule
        private set

    fun init(config: AppConfig, module: ApplicationModule) {
        this.config = config
        this.module = module
    }
}
