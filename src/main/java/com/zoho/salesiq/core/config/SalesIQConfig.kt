/*
 * Sealed set of single-value option types. Five boolean flags default to false and three default
 * to true. The two millisecond durations are nullable Long values with no default. The carousel
 * orientation defaults to the string "horizontal".
 */
package com.zoho.salesiq.core.config

import androidx.annotation.Keep

@Keep
sealed class SalesIQConfig {

    @Keep
    class StopAVLibraryInitialization(val enabled: Boolean = false): SalesIQConfig()

    @Keep
    class UseCustomTransferInfoMessage(val enabled: Boolean = false): SalesIQConfig()

    @Keep
    class FallbackDepartmentsOnReopenIfOffline(val enabled: Boolean = false): SalesIQConfig()

    @Keep
    class BypassCreditCardMaskingConsent(val enabled: Boolean = false): SalesIQConfig()

    @Keep
    class BinaryRating(val enabled: Boolean = false): SalesIQConfig()

    /**
     * With no default, callers must always pass a value, though null is allowed.
     */
    @Keep
    class FeedbackCardsDeletionExpiryDuration(val millis: Long?): SalesIQConfig()

    @Keep
    class IncludeVisitorInfoWithDisplayFields(val enabled: Boolean = true): SalesIQConfig()

    @Keep
    class CarouselCardImageVisibility(val enabled: Boolean = true): SalesIQConfig()

    @Keep
    class CarouselCardOrientation(val orientation: String = "horizontal"): SalesIQConfig()

    @Keep
    class JwtExpiryReductionDuration(val millis: Long?): SalesIQConfig()

    @Keep
    class ReplyEnabled(val enabled: Boolean = true): SalesIQConfig()
}
