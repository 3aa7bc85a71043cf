package app.di.module

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * Module of the coroutine bindings of the singleton component: the one job that the application
 * scope is tied to.
 */
abstract class CoroutineModule {
    companion object {
        @JvmField
        val job: CompletableJob = SupervisorJob()
    }
}
