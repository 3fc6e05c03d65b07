package app.dorravo.xyz

import android.app.Application
import android.content.Context

/**
 * Holds the application context for code that has none of its own (SessionManager, Util, the
 * view models). It is set in onCreate, before any activity, service or worker runs.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: MainApplication

        fun applicationContext(): Context = instance.applicationContext
    }
}
