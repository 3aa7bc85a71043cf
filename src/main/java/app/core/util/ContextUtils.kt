package app.core.util

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity

/**
 * Utility class for Android Context operations.
 */
internal object ContextUtils {
    /**
     * Traverses the context wrapper chain to find the underlying [ComponentActivity].
     * 
     * @param context The context to search from.
     * @return The [ComponentActivity] if found, null otherwise.
     */
    internal fun findActivity(context: Context): androidx.activity.ComponentActivity? {
        // Unwraps baseContext until a ComponentActivity is found; a context that is neither an
        // activity nor a wrapper ends the search with null.
        var curr = context
        while (curr !is androidx.activity.ComponentActivity) {
            if (curr is ContextWrapper) {
                curr = curr.baseContext
            } else {
                return null
            }
        }
        return curr
    }
    
    /**
     * Traverses the context wrapper chain to find the underlying [FragmentActivity].
     * 
     * @param context The context to search from.
     * @return The [FragmentActivity] if found, null otherwise.
     */
    fun findFragmentActivity(context: Context): FragmentActivity? {
        var curr = context
        // Same walk as findActivity, but stops only at a FragmentActivity, so a plain
        // ComponentActivity in the chain is passed over.
        while (curr !is FragmentActivity) {
            if (curr is ContextWrapper) {
                curr = curr.baseContext
            } else {
                return null
            }
        }
        return curr
    }
}
