package app.hilt.factory

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Creates a factory for the given [owner] when it provides a default view model factory,
 * otherwise returns null. The current context is unwrapped until a [ComponentActivity] is found;
 * if there is none, an [IllegalStateException] is thrown.
 */
@Composable
public fun createHiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    // Owners without a default view model provider factory get no factory at all, so callers must
    // handle null.
    return when (owner) {
        is HasDefaultViewModelProviderFactory -> {
            var context: Context = LocalContext.current
            val defaultProvider = owner.defaultViewModelProviderFactory
            // Each wrapper is unwrapped through baseContext until the first ComponentActivity is
            // found. A chain that ends on a plain Context leaves the loop.
            while (context is ContextWrapper) {
                if (context is ComponentActivity) {
                    return HiltViewModelFactory.createInternal(context, defaultProvider)
                }
                context = context.baseContext
            }
            // This is reached only when no ComponentActivity was found anywhere in the wrapper
            // chain.
            error(
                "Expected an activity context for creating a HiltViewModelFactory but instead" +
                    " found: $context"
            )
        }
        else -> null
    }
}
