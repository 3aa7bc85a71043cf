package callbacks

import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope

/**
 * Work run inside a Sentry scope; [kind] 11 starts a new trace on [target], the scope, by giving it
 * a fresh propagation context.
 */
internal class ScopeTask(private val kind: Int, private val target: Any?) : Scope.IWithPropagationContext {
    override fun accept(propagationContext: PropagationContext) {
        (target as IScope).setPropagationContext(PropagationContext())
    }
}
