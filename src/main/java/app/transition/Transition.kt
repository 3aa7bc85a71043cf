package app.transition

import app.image.request.ImageResult

/** Applies an [ImageResult] to a [TransitionTarget]. */
interface Transition {

    /** Execute the transition. */
    fun transition()

    /**
     * As a fun interface, a lambda taking target and result can serve as a factory.
     */
    fun interface TransitionFactory {

        /** Create a new transition for this target. */
        fun create(target: TransitionTarget, result: ImageResult): Transition

        companion object {
            /** Shows the changes in the target immediately. Does not animate between states. */
            @JvmField
            val IMMEDIATE = ImmediateTransition.ImmediateTransitionFactory()
        }
    }
}
