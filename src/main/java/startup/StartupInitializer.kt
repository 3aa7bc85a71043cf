package startup

import com.google.firebase.StartupTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Process-wide state of the one-time startup work that UexApp.onCreate launches.
 */
object StartupInitializer {
    /** Set by the first onCreate in the process; later ones launch nothing. */
    val started = AtomicBoolean(false)

    /** The clock readings of this process start, recorded by [StartupTask]. */
    @Volatile
    var cached: StartupTime? = null

    /** Outlives any screen; a failing task does not cancel the others. */
    val scope = CoroutineScope(SupervisorJob())
}
