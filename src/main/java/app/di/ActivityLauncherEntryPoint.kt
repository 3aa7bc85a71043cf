package app.di

import app.navigation.actions.ActivityLauncher

/** Entry point through which the avatar screen reads its activity launcher; the singleton component implements it. */
interface ActivityLauncherEntryPoint {
    fun activityLauncher(): ActivityLauncher
}
