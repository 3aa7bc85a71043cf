/*
 * Defines an abstract holder of a UUID, a WorkManager WorkSpec and a tag set, plus a generic
 * builder. The builder starts with a random UUID, a WorkSpec keyed by that UUID's string, and the
 * worker class name as its first tag. Its a() method builds a q_2 from the builder's current
 * fields. It then checks expedited limits and fills a default traceTag before giving the builder a
 * new id and spec.
 */
package u4

import androidx.work.impl.model.WorkSpec
import java.util.UUID

abstract class y_2(
    val a: UUID,
    val b: WorkSpec,
    val c: Set<String>,
) {
    abstract class a_2<B : a_2<B, *>, W : y_2>(
        workerClass: Class<out androidx.work.ListenableWorker>,
    ) {
        var a: UUID = UUID.randomUUID()
        var b: WorkSpec = WorkSpec(
            this.a.toString(),
            workerClass.name,
        )
        /**
         * Starts with the worker class name as its only element; the same set object is passed on
         * by a().
         */
        val c: MutableSet<String> = mutableSetOf(workerClass.name)

        fun a(): W {
            // Casting this to q_2.a_2 throws ClassCastException for any other subclass.
            val builder = this as q_2.a_2
            val workSpecId = builder.a
            // spec is the same object as b and spec2, so the traceTag set below is written into it
            // before b is replaced.
            val spec = builder.b
            val workTags = builder.c
            val workRequest = q_2(workSpecId, spec, workTags)
            val constraints = b.constraints
            // hasConstraints is true only when there are no content URI triggers and none of
            // battery-not-low, charging or device-idle is required; network and storage settings
            // are not checked.
            val hasConstraints = constraints.contentUriTriggers.isEmpty() && !constraints.requiresBatteryNotLow() &&
                !constraints.requiresCharging() && !constraints.requiresDeviceIdle()
            val needsConstraints = !hasConstraints
            val spec2 = b
            // When expedited is set, any constraint flag or entry, or a positive initialDelay, fails the matching
            // require with IllegalArgumentException.
            if (spec2.expedited) {
                require(!needsConstraints) {
                    "Expedited jobs only support network and storage constraints"
                }
                require(spec2.initialDelay <= 0L) {
                    "Expedited jobs cannot be delayed"
                }
            }
            // Defaults traceTag to the last dot segment of workerClassName, capped at 127 chars:
            // "com.example.SyncWorker" gives "SyncWorker".
            if (spec2.traceTag == null) {
                val parts = spec2.workerClassName.split(".")
                val simpleName = if (parts.size == 1) parts[0] else parts.last()
                spec2.traceTag = if (simpleName.length > 127) simpleName.take(127) else simpleName
            }
            // A fresh UUID plus a copy with new Data and Constraints objects means a later a()
            // call neither reuses this id nor shares those objects with the returned request.
            val uuid = UUID.randomUUID()
            a = uuid
            val original = b
            val newSpec = WorkSpec(
                id = uuid.toString(),
                state = original.state,
                workerClassName = original.workerClassName,
                inputMergerClassName = original.inputMergerClassName,
                input = androidx.work.Data(original.input),
                output = androidx.work.Data(original.output),
                initialDelay = original.initialDelay,
                intervalDuration = original.intervalDuration,
                flexDuration = original.flexDuration,
                constraints = androidx.work.Constraints(original.constraints),
                runAttemptCount = original.runAttemptCount,
                backoffPolicy = original.backoffPolicy,
                backoffDelayDuration = original.backoffDelayDuration,
                lastEnqueueTime = original.lastEnqueueTime,
                minimumRetentionDuration = original.minimumRetentionDuration,
                scheduleRequestedAt = original.scheduleRequestedAt,
                expedited = original.expedited,
                outOfQuotaPolicy = original.outOfQuotaPolicy,
                periodCount = original.periodCount,
                nextScheduleTimeOverride = original.nextScheduleTimeOverride,
                nextScheduleTimeOverrideGeneration = original.nextScheduleTimeOverrideGeneration,
                stopReason = original.stopReason,
                traceTag = original.traceTag,
            )
            b = newSpec
            @Suppress("UNCHECKED_CAST")
            return workRequest as W
        }
    }
}
