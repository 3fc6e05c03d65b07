package app.dorravo.xyz

import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.lang.reflect.Method

/**
 * Robolectric as the app's Android host. Android installs the manifest's content providers (among
 * them androidx.startup's InitializationProvider, which starts WorkManager) before
 * Application.onCreate; Robolectric does that only when asked.
 */
class AndroidHost(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * Robolectric keeps the library classes loaded for the whole run, but gives each test a new
 * application and data directory. Before each test's application starts, this clears the
 * libraries' process-wide singletons, as a new process would have them: androidx.startup's and
 * WorkManager's (so the app's InitializationProvider starts WorkManager again), and FileProvider's
 * cache of resolved paths.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        clear(AppInitializer::class.java, "sInstance")
        clear(WorkManagerImpl::class.java, "sDefaultInstance")
        clear(WorkManagerImpl::class.java, "sDelegatedInstance")
        (field(FileProvider::class.java, "sCache").get(null) as MutableMap<*, *>).clear()
    }

    private fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }

    private fun clear(cls: Class<*>, name: String) = field(cls, name).set(null, null)
}
