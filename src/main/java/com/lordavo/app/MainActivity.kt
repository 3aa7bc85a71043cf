/*
 * Hosts the Compose UI in one activity: onCreate sets up the splash screen, orientation and
 * edge-to-edge system bars, then shows a shared composable; onNewIntent keeps getIntent current.
 */
package com.lordavo.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.toArgb
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.di.ComposableSingletons
import app.di.MainActivityHolder
import app.ui.theme.AppColors

/**
 * Single-activity host for the Compose UI.
 */
class MainActivity : MainActivityHolder() {
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        // Orientation is set before super.onCreate, so the first layout already uses it;
        // portrait_only true locks portrait.
        requestedOrientation = if (!resources.getBoolean(R.bool.portrait_only)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        val navigationBarScrim = AppColors.navigationBar.toArgb()
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(navigationBarScrim),
        )
        setContent(parent = null, content = ComposableSingletons.contentPreviewLambda)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later getIntent reads see extras like
        // extra_open_notifications when a running instance is reused.
        setIntent(intent)
    }
}
