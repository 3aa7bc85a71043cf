package app.notification

import android.content.Context

/**
 * The app's notification helper as the singleton component binds it (binding 16), over the
 * application context.
 */
class Notifier(val context: Context)
