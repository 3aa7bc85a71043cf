package app.di

import android.app.Application
import androidx.annotation.CallSuper
import app.compose.node.AppContainer
import com.lordavo.app.UexApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application base that the dependency graph is built for: the app's [Application], and the
 * type under which the graph hands the application context to the classes that need one.
 *
 * It owns the application's component manager, which builds the singleton [AppComponent] over
 * this context on first use, so that entry points and the activity and service components reach
 * it; the application is injected from it when it is created.
 */
abstract class AndroidContext : Application(), GeneratedComponentManagerHolder {
    private var injected = false

    private val manager = ApplicationComponentManager { AppComponent(AppContainer(this)) }

    final override fun componentManager(): ApplicationComponentManager = manager

    final override fun generatedComponent(): Any = manager.generatedComponent()

    @CallSuper
    override fun onCreate() {
        inject()
        super.onCreate()
    }

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as AppComponent).injectApp(this as UexApp)
        }
    }
}
