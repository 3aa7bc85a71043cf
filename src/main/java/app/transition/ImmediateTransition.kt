/*
 * Applies an image result to its target at once, either as a success drawable or a load-start
 * drawable. A stateless factory builds one transition per call.
 */
package app.transition

import app.image.request.DrawableResult
import app.image.request.ImageResult
import app.image.request.PlaceholderResult

/** Shows the changes in the target immediately. Does not animate between states. */
class ImmediateTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition {

    override fun transition() = when (result) {
        is DrawableResult -> target.onSuccess(result.drawable)
        is PlaceholderResult -> target.onLoadStarted(result.drawable)
    }

    class ImmediateTransitionFactory : Transition.TransitionFactory {

        override fun create(target: TransitionTarget, result: ImageResult) =
            ImmediateTransition(target, result)

        /**
         * The factory holds no state, so every instance is equal and shares a class-based hash.
         */
        override fun equals(other: Any?) = other is ImmediateTransitionFactory

        override fun hashCode() = ImmediateTransitionFactory::class.hashCode()
    }
}
