package app.analytics

import io.sentry.ScreenshotStrategyType
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry's options configuration for UexApp: [indyIndex] is 0, [target] holds the environment and
 * [payload] the [SamplingConfig.Sampling]. The other kinds of the merged class (CameraX, datatransport
 * and Sentry file-IO callbacks) are in LibraryTaskAdapter.kt.
 */
class TaskAdapter(
    @JvmField val indyIndex: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Sentry.OptionsConfiguration<SentryAndroidOptions> {

    override fun configure(options: SentryAndroidOptions) {
        options.setEnvironment(target as String)

        // Every sampling value is copied into the options unchanged.
        val sampling = payload as SamplingConfig.Sampling

        options.setDebug(sampling.isDebug)
        options.setTracesSampleRate(sampling.tracesSampleRate)
        options.setProfileSessionSampleRate(sampling.profileSessionSampleRate)

        options.getSessionReplay().setSessionSampleRate(sampling.replaySessionSampleRate)
        options.getSessionReplay().setOnErrorSampleRate(1.0)

        val replayOptions =          options.getSessionReplay()
        replayOptions.setScreenshotStrategy(ScreenshotStrategyType.PIXEL_COPY)
        replayOptions.setMaskAllText(false)
        replayOptions.setMaskAllImages(false)

        val offlineWebViewHosts = listOf(
            "android.webkit.WebView",
            "android.widget.VideoView",
            "androidx.camera.view.PreviewView",
            "androidx.media3.ui.PlayerView",
            "com.google.android.exoplayer2.ui.PlayerView",
            "com.google.android.exoplayer2.ui.StyledPlayerView",
        )

        for (className in offlineWebViewHosts) {
            replayOptions.trackCustomMasking()
            replayOptions.maskViewClasses.add(className)
            replayOptions.unmaskViewClasses.remove(className)
        }
        // The names are copied first so that removing them from the unmask set inside the loop does
        // not disturb the iteration. Afterwards every unmasked name has been moved into the mask set.
        val currentUnmaskNames = replayOptions.unmaskViewClasses.toList()

        for (className in currentUnmaskNames) {
            replayOptions.trackCustomMasking()
            replayOptions.maskViewClasses.add(className)
            replayOptions.unmaskViewClasses.remove(className)
        }
        // Each log event is sent as it is.
        options.getLogs().setBeforeSend { event -> event }
    }
}
