package unnamed

import android.app.Application

/**
 * The application-wide objects handed to Injector at start.
 */
class ApplicationModule(val application: Application)
