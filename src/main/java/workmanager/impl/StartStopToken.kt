/*
 * A token bound to the WorkGenerationalId it was created for.
 */
package workmanager.impl

import androidx.work.impl.model.WorkGenerationalId

internal class StartStopToken(val key: WorkGenerationalId)
