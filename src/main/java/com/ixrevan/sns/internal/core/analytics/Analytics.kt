/*
 * Builds usage events and records them. Builder gathers the screen, document set type, action and
 * payload, and build() freezes them. send() appends the event to Analytics.events and logs it.
 * AnalyticsTracker and AnalyticsDelegate are shortcuts that produce actions named "shown", "open",
 * "close" or "click:<Control>". The delegate's trackOpen, trackClose and trackClick read the
 * document set type through its function on each call, and trackClick reads the screen the same
 * way.
 */
package com.ixrevan.sns.internal.core.analytics

import com.ixrevan.sns.internal.log.SnsLoggers

/** A screen of the flow as analytics names it. */
class Screen(val name: String) {
    /**
     * Because of this, the log line and string templates print the bare name.
     */
    override fun toString() = name

    companion object {
        @JvmField val MrtdScreen = Screen("MrtdScreen")
        @JvmField val MrtdExitPopup = Screen("MrtdExitPopup")
        @JvmField val NfcRequestPopup = Screen("NfcRequestPopup")
        @JvmField val SystemImagePicker = Screen("SystemImagePicker")
        @JvmField val SystemDocumentPicker = Screen("SystemDocumentPicker")
    }
}

/** A control the applicant used, as analytics names it. */
enum class Control {
    ConfirmButton, CancelButton, SettingsButton, DismissButton, RetryButton, SkipButton,
    DocumentSourceCamera, DocumentSourceGallery, DocumentField, DeleteButton
}

/**
 * The flow's usage events: each is built with newEvent, then sent, and kept in events in the
 * order sent.
 */
object Analytics {
    class Event(val screen: Screen?, val idDocSetType: String?, val action: String, val payload: Map<String, Any?>) {
        fun send() {
            events.add(this)
            // A null screen prints as empty text, while a null idDocSetType prints as "null".
            SnsLoggers.d("Analytics", "$action ${screen ?: ""} $idDocSetType $payload")
        }
    }

    class Builder {
        private var screen: Screen? = null
        private var idDocSetType: String? = null
        /**
         * A builder never given an action produces a "shown" event.
         */
        private var action = "shown"
        /**
         * Insertion order is kept, and payload() merges, with later keys overwriting earlier ones.
         */
        private val payload = LinkedHashMap<String, Any?>()

        fun screen(screen: Screen, idDocSetType: String?) = apply { this.screen = screen; this.idDocSetType = idDocSetType }

        fun shown() = apply { action = "shown" }

        fun action(action: String) = apply { this.action = action }

        fun payload(values: Map<String, Any?>) = apply { payload.putAll(values) }

        /** Adds what every event carries. */
        fun withDefaults() = apply { payload["sdkVersion"] = "1.41.2" }

        /**
         * toMap copies the payload, so later builder calls don't change a built event.
         */
        fun build() = Event(screen, idDocSetType, action, payload.toMap())
    }

    /**
     * The synchronized list makes each add from different threads atomic. Iterating over it still
     * needs a lock on the list.
     */
    val events: MutableList<Event> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun newEvent() = Builder()
}

/** Tracks a click on a control of a screen. */
object AnalyticsTracker {
    /**
     * Clicks tracked here carry no document set type.
     */
    fun trackClick(screen: Screen, control: Control) =
        Analytics.newEvent().screen(screen, null).action("click:$control").withDefaults().build().send()
}

/** Tracks the events of one screen. */
class AnalyticsDelegate(private val screen: () -> Screen, private val idDocSetType: () -> String?) {
    /**
     * withDefaults runs after payload, so a caller's sdkVersion key is overwritten.
     */
    private fun send(screen: Screen, idDocSetType: String?, action: String, payload: Map<String, Any?>) =
        Analytics.newEvent().screen(screen, idDocSetType).action(action).payload(payload).withDefaults().build().send()

    fun logScreen(screen: Screen, idDocSetType: String?) = send(screen, idDocSetType, "shown", emptyMap())

    fun track(screen: Screen, idDocSetType: String?, control: Control, payload: Map<String, Any?> = emptyMap()) =
        send(screen, idDocSetType, "click:$control", payload)

    fun trackOpen(screen: Screen, payload: Map<String, Any?>) = send(screen, idDocSetType(), "open", payload)

    fun trackClose(screen: Screen, payload: Map<String, Any?>) = send(screen, idDocSetType(), "close", payload)

    /**
     * For example, trackClick(Control.RetryButton) sends the action "click:RetryButton" for the
     * current screen.
     */
    fun trackClick(control: Control, payload: Map<String, Any?> = emptyMap()) = send(screen(), idDocSetType(), "click:$control", payload)
}
