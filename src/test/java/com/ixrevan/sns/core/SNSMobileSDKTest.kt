/*
 * Launches SNSMobileSDK from a plain host Activity against a local KycBackend, using a token that
 * has already expired. setUp starts the backend and creates an applicant whose review status is
 * "pending", and tearDown stops the backend. launch() polls the main looper until the complete
 * handler fires or ten seconds pass. The expiration handler's answer decides whether the flow ends
 * normally.
 */
package com.ixrevan.sns.core

import android.app.Activity
import android.os.Looper
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.standin.KycBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SNSMobileSDKTest {
    private val backend = KycBackend(0)
    private lateinit var applicant: KycBackend.Applicant

    @Before
    fun setUp() {
        backend.start()
        applicant = backend.createApplicant()
        // "pending" on the backend is what the successful case expects back as
        // SNSSDKState.Pending.
        applicant.reviewStatus = "pending"
    }

    @After
    fun tearDown() = backend.stop()

    private fun launch(token: String, handler: TokenExpirationHandler): Pair<SNSCompletionResult, SNSSDKState> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var outcome: Pair<SNSCompletionResult, SNSSDKState>? = null
        SNSMobileSDK.Builder(activity, backend.url())
            .withAccessToken(token, handler)
            .withModules(listOf(SNSProoface()))
            .withCompleteHandler { result, state -> outcome = result to state }
            .build()
            .launch()
        // Polls for up to 10 s. Each round runs the main looper's queued tasks, then sleeps 20 ms
        // so background work can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails with "no completion" if the handler never ran within the deadline.
        return outcome ?: throw AssertionError("no completion")
    }

    @Test
    fun launchRenewsAnExpiredTokenAndReportsTheApplicantState() {
        val expired = backend.issueToken(applicant.id)
        backend.expire(expired)
        var refreshes = 0

        // The handler counts its calls and returns a new token for the same applicant.
        val (result, state) = launch(expired) { refreshes++; backend.issueToken(applicant.id) }

        assertTrue(result is SNSCompletionResult.SuccessTermination)
        assertEquals(SNSSDKState.Pending, state)
        // The expired token must trigger exactly one renewal.
        assertEquals(1, refreshes)
    }

    @Test
    fun launchEndsAbnormallyWhenNoNewTokenComes() {
        val expired = backend.issueToken(applicant.id)
        backend.expire(expired)

        // A blank token counts as no new token, so the launch cannot continue.
        val (result, state) = launch(expired) { " " }

        assertTrue(result is SNSCompletionResult.AbnormalTermination)
        assertTrue(state is SNSSDKState.Failed)
    }
}
