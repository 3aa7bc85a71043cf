/*
 * Returns the system JobScheduler, and on Android 14 (UPSIDE_DOWN_CAKE) and later passes it
 * through JobSchedulerBridge.wrap first. Java callers see the method as the static forContext.
 */
package app.work

import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import app.bridge.JobSchedulerBridge
import androidx.work.Logger

internal object JobSchedulerCompat {
  val TAG = Logger.tagWithPrefix("SystemJobScheduler")

  @JvmStatic
  @JvmName("forContext")
  fun getJobScheduler(context: Context): JobScheduler {
    val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      JobSchedulerBridge.wrap(scheduler)
    } else {
      scheduler
    }
  }
}
