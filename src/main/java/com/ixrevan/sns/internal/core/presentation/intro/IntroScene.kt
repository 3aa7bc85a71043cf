package com.ixrevan.sns.internal.core.presentation.intro

/** Scenes of a step for which the app may show its own instructions. */
enum class IntroScene(val sceneName: String) {
    MRTD_PREPARING("mrtdPreparing"),
    MRTD_SCANNING("mrtdScanning"),
    MRTD_SCANNED("mrtdScanned"),
    MRTD_FAILED("mrtdFailed")
}

/** The step an intro belongs to. */
data class StepInfo(val idDocSetType: String, val scene: IntroScene?)
