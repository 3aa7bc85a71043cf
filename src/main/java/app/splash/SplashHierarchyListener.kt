package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.lordavo.app.MainActivity

/**
 * Espera la adición de un [SplashScreenView] para calcular los insets de
 * sistema de su root y deja de escuchar el decorView después.
 */
class SplashHierarchyListener(val holder: SplashController, val activity: MainActivity) :
    ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        // Any other child is ignored, so the listener stays registered on the decor view until a
        // SplashScreenView arrives.
        if (child !is SplashScreenView) return
        val root = child.rootView
        val consumedInsets = WindowInsets.Builder().build()
        // Starts at the widest possible bounds so computeSystemWindowInsets can write the local
        // insets it finds.
        val outLocalInsets = Rect(
            Int.MIN_VALUE,
            Int.MIN_VALUE,
            Int.MAX_VALUE,
            Int.MAX_VALUE
        )
        val returnedInsets = root.computeSystemWindowInsets(consumedInsets, outLocalInsets)
        val isConsumed = consumedInsets === returnedInsets && outLocalInsets.isEmpty
        holder.decorFitsWindowInsets = !isConsumed

        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        // No-op.
    }
}
