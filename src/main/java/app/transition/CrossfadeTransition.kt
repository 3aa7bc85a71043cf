/*
 * Crossfades from the drawable a target already shows to a newly loaded one. Its factory falls
 * back to ImmediateTransition for results where a fade does not apply.
 */
package app.transition

import app.image.request.DrawableResult
import app.image.request.ImageResult
import app.image.request.PlaceholderResult
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable

/** Transitions between the current target's drawable and the result's drawable using a [CrossfadeDrawable]. */
class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    private val durationMillis: Int
) : Transition {

    init {
        // A zero or negative duration throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val start = target.drawable
        val end = result.drawable
        val scale = result.request.scale
        // fadeStart is false only for a DrawableResult served from disk cache, so its start
        // drawable stays visible. Placeholders and other results fade the start out as the end
        // fades in.
        val crossfadeDrawable = CrossfadeDrawable(
            start = start,
            end = end,
            scale = scale,
            durationMillis = durationMillis,
            fadeStart = result !is DrawableResult || !result.isDiskCached
        )

        when (result) {
            is DrawableResult -> target.onSuccess(crossfadeDrawable)
            is PlaceholderResult -> target.onLoadStarted(crossfadeDrawable)
        }
    }

    class CrossfadeTransitionFactory(
        private val durationMillis: Int = 100
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Placeholders and memory-cache hits are shown at once; only drawable results from other
         * sources crossfade.
         */
        override fun create(target: TransitionTarget, result: ImageResult) = when {
            result !is DrawableResult -> ImmediateTransition(target, result)
            result.dataSource == DataSource.MEMORY_CACHE -> ImmediateTransition(target, result)
            else -> CrossfadeTransition(target, result, durationMillis)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return (other is CrossfadeTransitionFactory &&
                durationMillis == other.durationMillis)
        }

        /**
         * Matches equals on durationMillis: with the default 100 the hash is 31 * 100 + 1237 =
         * 4337.
         */
        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + false.hashCode()
            return result
        }
    }
}
