package com.ixrevan.sns.core

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.ixrevan.sns.core.data.listener.SNSCompleteHandler
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.DayNightMode
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.presentation.SNSAppActivity
import com.ixrevan.sns.internal.core.common.AppInfo
import com.ixrevan.sns.internal.core.data.network.SNSApiClient
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.core.domain.TokenRepository
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Entry point of the verification SDK. The app builds it with an access token and a handler
 * that renews the token, then calls launch. launch loads the applicant the token belongs to from
 * the backend (renewing the token when the backend refuses it); when steps are left to do it shows
 * them (SNSAppActivity), else it reports at once. How the flow ended and the applicant's state are
 * reported once, on the main thread. dismiss ends the flow early.
 */
class SNSMobileSDK private constructor(
    val activity: Activity,
    private val tokenRepository: TokenRepository,
    val locale: Locale,
    val isDebug: Boolean,
    val modules: List<SNSModule>,
    val dayNightMode: DayNightMode?,
    private val completeHandler: SNSCompleteHandler?,
    private val apiUrl: String
) {
    private val finished = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun launch() {
        check(!activity.isFinishing) { "Could not present verification." }
        val client = SNSApiClient(apiUrl, tokenRepository, locale)
        AppInfo.init(activity, locale, isDebug, modules)
        Thread({
            try {
                val applicant = client.getApplicant()
                val steps = SNSApiClient.pendingSteps(applicant)
                if (steps.length() == 0) {
                    finish(SNSCompletionResult.SuccessTermination(), SNSApiClient.stateOf(applicant))
                } else {
                    running = this
                    DependencyContainer.set(DependencyContainer(activity.applicationContext, client))
                    mainHandler.post {
                        activity.startActivity(Intent(activity, SNSAppActivity::class.java).putExtra(SNSAppActivity.EXTRA_STEPS, steps.toString()))
                    }
                }
            } catch (e: Exception) {
                finish(SNSCompletionResult.AbnormalTermination(e), SNSSDKState.Failed(e))
            }
        }, "sns-launch").start()
    }

    fun dismiss() {
        finish(SNSCompletionResult.AbnormalTermination(), SNSSDKState.Incomplete)
    }

    /** Reports how the flow ended, once; the steps' screens call it when they are done. */
    internal fun finish(result: SNSCompletionResult, state: SNSSDKState) {
        if (finished.compareAndSet(false, true)) {
            if (running === this) running = null
            mainHandler.post { completeHandler?.onComplete(result, state) }
        }
    }

    class Builder @JvmOverloads constructor(
        private val activity: Activity,
        private val apiUrl: String = SNSMobileSDK.apiUrl
    ) {
        private var accessToken: String? = null
        private var tokenExpirationHandler: TokenExpirationHandler? = null
        private var locale: Locale = Locale.getDefault()
        private var debug = false
        private var modules: List<SNSModule> = emptyList()
        private var dayNightMode: DayNightMode? = null
        private var completeHandler: SNSCompleteHandler? = null

        fun withAccessToken(accessToken: String, onTokenExpiration: TokenExpirationHandler) = apply {
            this.accessToken = accessToken
            this.tokenExpirationHandler = onTokenExpiration
        }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        fun withDebug(debug: Boolean) = apply { this.debug = debug }

        fun withModules(modules: List<SNSModule>) = apply { this.modules = modules }

        fun withForcedDayNightMode(mode: DayNightMode) = apply { this.dayNightMode = mode }

        fun withCompleteHandler(handler: SNSCompleteHandler) = apply { this.completeHandler = handler }

        /** Throws IllegalArgumentException without a non-blank access token. */
        fun build(): SNSMobileSDK {
            val token = accessToken
            require(!token.isNullOrBlank()) { "Access token is required." }
            return SNSMobileSDK(
                activity, TokenRepository(token, tokenExpirationHandler), locale, debug, modules,
                dayNightMode, completeHandler, apiUrl
            )
        }
    }

    companion object {
        const val DEFAULT_API_URL = "https://kyc.app.example/"

        /** Base URL of the verification backend; the system property sns.api.url overrides it. */
        @JvmStatic
        var apiUrl: String = System.getProperty("sns.api.url") ?: DEFAULT_API_URL

        /** The flow whose steps are on screen, if any. */
        @Volatile
        internal var running: SNSMobileSDK? = null
    }
}
