/*
 * Declares one hook taking a map, session details, kind and options, returning any value.
 */
package app.settings

interface SessionDataCollector {
    public fun collectSessionData(
        map: Map<String, Any>,
        details: SessionDetails,
        kind: SessionData.Kind,
        options: CollectorOptions
    ): Any?
}
