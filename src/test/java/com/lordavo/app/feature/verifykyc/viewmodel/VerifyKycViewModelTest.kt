/*
 * Holds two tests. The first runs VerifyKycViewModel over a MockWebServer that stores the body
 * posted to doc/store, and lists a pending identity document from get-all-docs only once something
 * has been stored. The second calls VerifyKycRepositoryImpl.loadContent directly. The first test
 * waits for the form, picks passport, reloads, sets the note and the file, submits, then waits for
 * pending status and checks the multipart body. Because get-all-docs switches on the recorded
 * upload, status can only turn pending after the upload reached the server. KycTestApp replaces
 * the application, so the view model can take an AndroidContext.
 */
package com.lordavo.app.feature.verifykyc.viewmodel

import account.GetAccountUseCase
import account.GetKycDetailsUseCase
import app.account.repository.AccountRepositoryImpl
import app.core.util.UiState
import app.di.AndroidContext
import app.kyc.api.KycDocumentApi
import app.kyc.api.SumSubApi
import app.kyc.model.DocumentType2
import app.kyc.model.VerificationStatus
import app.session.UserSessionState
import app.testing.reply
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.verification2.SumSubRepositoryImpl
import app.verification2.VerifyKycRepositoryImpl
import auth.api.ProfileApi
import com.lordavo.app.session.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kycstate.KycStatus
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import verifykyc.usecase.LaunchSumSubVerificationUseCase
import verifykyc.usecase.SumSubConfigHolder
import verifykyc.usecase.SumSubRepositoryHolder
import verifykyc.usecase.SumSubStatusHolder
import verifykyc.usecase.SumSubTokenProviderHolder

/** The application the graph hands to view models as their context. */
class KycTestApp : AndroidContext() {
    // The test builds its own repositories; the app's graph injects only UexApp.
    override fun inject() {}
}

/** An identity document picked on the KYC screen is uploaded, and the reloaded status shows it under review. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = KycTestApp::class)
class VerifyKycViewModelTest {
    private val server = MockWebServer()
    /**
     * Set by the doc/store handler. Both the get-all-docs answer and the final body assertion read
     * it.
     */
    private var uploaded: String? = null

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun pickedIdentityDocumentIsUploadedAndGoesUnderReview() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                when (val path = request.path!!.substringBefore('?')) {
                    "/api/doc/store" -> {
                        // Read once here, since reading consumes the body buffer.
                        uploaded = request.body.readUtf8()
                        """{"status":true,"data":{"message":"Received."}}"""
                    }
                    "/api/doc/get-all-docs" -> if (uploaded == null) """{"status":true,"data":[]}""" else
                        """{"status":true,"data":[{"id":1,"originalname":"id.jpg","verification_type":"identity",
                            "identity_type":"passport","identity_number":"X1","status":"pending"}]}"""
                    else -> """{"status":false,"message":"unexpected $path"}"""
                },
            )
        }
        server.start()
        Dispatchers.setMain(Dispatchers.Unconfined)
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        // The cast holds because the Config annotation makes the application a KycTestApp.
        val context = RuntimeEnvironment.getApplication() as AndroidContext
        val documents = VerifyKycRepositoryImpl(retrofit.create(KycDocumentApi::class.java), UserSessionState(), testJson, io)
        // This SessionStore is given no saved tokens.
        val accounts = AccountRepositoryImpl(retrofit.create(ProfileApi::class.java), SessionStore(context), UserSessionState(), testJson, io)
        val sumSub = SumSubRepositoryImpl(retrofit.create(SumSubApi::class.java), testJson, io)
        val vm = VerifyKycViewModel(
            context, SumSubTokenProviderHolder(documents), SumSubConfigHolder(documents), SumSubStatusHolder(documents),
            GetAccountUseCase(accounts), GetKycDetailsUseCase(accounts), SumSubRepositoryHolder(sumSub),
            LaunchSumSubVerificationUseCase(sumSub), ToastSink(CoroutineScope(io)),
        )
        // With nothing uploaded yet, get-all-docs returns an empty list and identity stays at the
        // form.
        withTimeout(5_000) { vm.state.first { !it.loading && it.identityStatus == KycStatus.FORM } }

        vm.setSelectedType(DocumentType2.PASSPORT)
        // A status reload keeps the picked type rather than the server's.
        vm.refreshAll()
        // Waits for the reload to finish, then checks that the picked passport type is still
        // selected.
        assertEquals(DocumentType2.PASSPORT, withTimeout(5_000) { vm.state.first { !it.loading } }.selectedType)
        // The note is given with surrounding spaces, and the body check below only looks for X1
        // within the body.
        vm.setNote(" X1 ")
        // Only the file name and the presence of the file part are checked in the upload, not
        // these bytes.
        vm.setIdentityDocument("id.jpg", "image/jpeg", byteArrayOf(1, 2, 3))
        vm.submitIdentity()

        // Pending comes from the reloaded document list, which lists a pending passport only after
        // an upload was recorded.
        val state = withTimeout(5_000) { vm.state.first { it.identityStatus == KycStatus.PENDING && !it.submitting } }
        assertEquals("id.jpg", state.identityFileName)
        val body = uploaded!!
        // The multipart body must have a verification_type part, carry passport and X1, and give
        // id.jpg as the file name.
        assertTrue(body, "name=\"verification_type\"" in body && "passport" in body && "X1" in body && "filename=\"id.jpg\"" in body)
    }

    @Test
    fun unverifiedDocumentIsNotShownAsVerified() = runBlocking {
        // reply answers the request with this list, whose one identity document has status
        // unverified.
        server.reply("""{"status":true,"data":[{"id":1,"originalname":"id.jpg","verification_type":"identity","status":"unverified"}]}""")
        val documents = VerifyKycRepositoryImpl(server.retrofit().create(KycDocumentApi::class.java), UserSessionState(), testJson, Dispatchers.Unconfined)

        // An unverified identity document maps to FORM, not to a verified status.
        assertEquals(VerificationStatus.FORM, (documents.loadContent() as UiState.Success).data.identityStatus)
    }
}
