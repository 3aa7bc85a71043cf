package com.ixrevan.sns.core

/**
 * Settings of the flow's core steps: skipGeolocationForm leaves out the geolocation form.
 */
class SNSCoreModule(private val skipGeolocationForm: Boolean = false) : SNSModule("core") {
    fun isSkipGeolocationForm(): Boolean = skipGeolocationForm
}
