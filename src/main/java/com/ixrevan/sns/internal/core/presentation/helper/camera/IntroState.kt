/*
 * Describes what an intro screen shows: a step with instruction data, a step with title, brief and
 * details text, or nothing.
 */
package com.ixrevan.sns.internal.core.presentation.helper.camera

import com.ixrevan.sns.internal.core.presentation.intro.StepInfo

internal sealed class IntroState {

    data class Intro(
        val stepInfo: StepInfo,
        val instuctionsData: Map<String, Any?>
    ) : IntroState()

    data class BriefDetails(
        val title: CharSequence,
        val brief: CharSequence,
        val details: CharSequence,
        val stepInfo: StepInfo
    ) : IntroState()

    object Empty : IntroState()
}
