package u4

import androidx.work.impl.model.WorkSpec
import java.util.UUID

/**
 * Base type holding the id a, the spec b and the tag set c passed in when it is built.
 */
abstract class y_2(
    val a: UUID,
    val b: WorkSpec,
    val c: Set<String>,
) {
    abstract class a_2<B : a_2<B, *>, W : y_2>(
        workerClass: Class<out androidx.work.b_2>,
    ) {
        var a: UUID = UUID.randomUUID()
        var b: WorkSpec = WorkSpec(
            a = this.a.toString(),
            c = workerClass.name,
        )
        val c: MutableSet<String> = mutableSetOf(workerClass.name)

        /**
         * Casts this to q_2.a_2, so any other builder subclass throws ClassCastException here. The
         * request is built from the current id, spec and tags before the builder's own id and spec
         * are replaced.
         */
        fun a(): W {
            val builder = this as q_2.a_2
            val workSpecId = builder.a
            val spec = builder.b
            val workTags = builder.c
            val workRequest = q_2(workSpecId, spec, workTags)
            val constraints = b.j_2
            val hasConstraints = constraints.i.isEmpty() && !constraints.e &&
                !constraints.c && !constraints.d
            val needsConstraints = !hasConstraints
            val spec2 = b
            // When q is set, any constraint flag or entry, or a positive g, fails the matching
            // require with IllegalArgumentException.
            if (spec2.q) {
                require(!needsConstraints) {
                    "Expedited jobs only support network and storage constraints"
                }
                require(spec2.g <= 0L) {
                    "Expedited jobs cannot be delayed"
                }
            }
            // Defaults x to the last dot segment of c, capped at 127 chars:
            // "com.example.SyncWorker" gives "SyncWorker".
            if (spec2.x == null) {
                val parts = spec2.c.split(".")
                val simpleName = if (parts.size == 1) parts[0] else parts.last()
                spec2.x = if (simpleName.length > 127) simpleName.take(127) else simpleName
            }
            // New id and new spec object, so a second build() from this builder gets a different
            // id and spec.
            val uuid = UUID.randomUUID()
            a = uuid
            val original = b
            val newSpec = WorkSpec(
                a = uuid.toString(),
                b = original.b,
                c = original.c,
                d = original.d,
                e = androidx.work.a_2(original.e),
                f = androidx.work.a_2(original.f),
                g = original.g,
                h = original.h,
                i = original.i,
                j_2 = d_2(original.j_2),
                k = original.k,
                l = original.l,
                m = original.m,
                n = original.n,
                o = original.o,
                p = original.p,
                q = original.q,
                r = original.r,
                s = original.s,
                u = original.u,
                v = original.v,
                w = original.w,
                x = original.x,
            )
            b = newSpec
            @Suppress("UNCHECKED_CAST")
            return workRequest as W
        }
    }
}
