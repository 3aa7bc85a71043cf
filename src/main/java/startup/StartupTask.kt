package startup

import android.app.Application
import android.os.SystemClock
import app.startup.StartupTimeSnapshot
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the one-time startup work, launched by UexApp.onCreate on Dispatchers.IO. */
class StartupTask(
    private val application: Application,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Records the wall, elapsed and uptime clocks of this start into [StartupInitializer.cached].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        StartupInitializer.cached = StartupTimeSnapshot(
            System.currentTimeMillis(),
            SystemClock.elapsedRealtime(),
            SystemClock.uptimeMillis(),
        )
    }
}
