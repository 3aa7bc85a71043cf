// Stand-in for Sentry session replay's screenshot recorder under the app's minified name (the
// library keeps it internal): it holds the recorder config d, whose c and d are the x and y scale
// factors a screenshot is drawn with.
package io.sentry.android.replay.screenshot

class b_2(@JvmField val d: Config) {
    class Config(@JvmField val c: Float, @JvmField val d: Float)
}
