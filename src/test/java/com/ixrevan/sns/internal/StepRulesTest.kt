/*
 * Robolectric tests of single building blocks of the flow, each built alone without a backend.
 * They cover step filtering in SNSApiClient.pendingSteps, the chip-read screen's state changes
 * with a stubbed MrtdUseCase, Segmenter progress, TransactionSorter.race and ImageLoader.
 */
package com.ixrevan.sns.internal

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.graphics.RectF
import android.nfc.tech.IsoDep
import androidx.test.core.app.ApplicationProvider
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.internal.core.data.network.SNSApiClient
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.core.presentation.util.ImageLoader
import com.ixrevan.sns.internal.features.data.model.common.JsonObject
import com.ixrevan.sns.internal.features.data.repository.dynamic.Strings
import com.ixrevan.sns.internal.features.domain.preview.photo.mrtd.MrtdUseCase
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.SNSMRTDReadViewModel
import com.ixrevan.sns.internal.features.presentation.prooface.session.Segmenter
import com.ixrevan.sns.internal.features.presentation.prooface.session.TransactionSorter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowIsoDep
import android.os.Looper
import java.io.File

/** Rules the flow's steps rest on. */
@RunWith(RobolectricTestRunner::class)
class StepRulesTest {

    @Test
    fun onlyStepsNotYetSubmittedAreShownInTheBackendsOrder() {
        // Of the three steps, one is "submitted", one is "init" and one has no status.
        val applicant = JSONObject().put(
            "steps", JSONArray()
                .put(JSONObject().put("idDocSetType", "IDENTITY").put("status", "submitted"))
                .put(JSONObject().put("idDocSetType", "MRTD").put("status", "init"))
                .put(JSONObject().put("idDocSetType", "SELFIE"))
        )
        val steps = SNSApiClient.pendingSteps(applicant)
        // The submitted step is dropped, while the "init" step and the step without a status are
        // kept in their given order.
        assertEquals(listOf("MRTD", "SELFIE"), (0 until steps.length()).map { steps.getJSONObject(it).getString("idDocSetType") })
        // A JSON object with no "steps" key gives an empty array rather than an error.
        assertEquals(0, SNSApiClient.pendingSteps(JSONObject()).length())
    }

    /**
     * Wraps the view model around a use case whose read reports state 56 and returns the given
     * result, so no chip is read.
     */
    private fun chipScreen(result: MrtdUseCase.MrtdState): SNSMRTDReadViewModel {
        val document = JsonObject("a", "t", "", "v", "u", null, "ws://127.0.0.1:1", "L898902C3", "1974-08-12", "2030-04-15", "yyyy-MM-dd")
        // MrtdSource throws on every call, so this stub must not reach it.
        val useCase = object : MrtdUseCase(MrtdSource, com.ixrevan.sns.internal.features.data.repository.common.CommonRepository()) {
            override suspend fun read(isoDep: IsoDep, onState: (Int) -> Unit): MrtdState {
                onState(56)
                return result
            }
        }
        return SNSMRTDReadViewModel(document, useCase, Strings(ApplicationProvider.getApplicationContext()))
    }

    @Test
    fun aFailedChipReadOffersRetryAndSkippingNeedsConfirmation() = runBlocking {
        val screen = chipScreen(MrtdUseCase.MRTDTagLost)
        screen.dispatch(SNSMRTDReadViewModel.Action.StartReading)
        screen.dispatch(SNSMRTDReadViewModel.Action.TagDiscovered(ShadowIsoDep.newInstance()))
        // Runs the main looper so the read started by the tag finishes and the state is published.
        shadowOf(Looper.getMainLooper()).idle()

        val failure = screen.screenStates.value as SNSMRTDReadViewModel.ViewState.Failure
        assertEquals("Tag was lost", failure.message)
        // After a failure, both retry and skip are offered.
        assertTrue(failure.primaryVisible && failure.secondaryVisible)

        // The first Skip only opens the exit dialog; the second confirms it and finishes the
        // screen.
        screen.dispatch(SNSMRTDReadViewModel.Action.Skip)
        assertTrue(screen.screenStates.value is SNSMRTDReadViewModel.ViewState.ExitDialog)
        screen.dispatch(SNSMRTDReadViewModel.Action.Skip)
        // first() suspends until the Finish event is emitted.
        assertTrue(screen.events.first() is BaseViewModel.Finish)
    }

    @Test
    fun aSuccessfulChipReadEndsScanned() {
        val screen = chipScreen(MrtdUseCase.MRTDReadSuccess)
        // A tag reaches Scanned even without a prior StartReading.
        screen.dispatch(SNSMRTDReadViewModel.Action.TagDiscovered(ShadowIsoDep.newInstance()))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.screenStates.value is SNSMRTDReadViewModel.ViewState.Scanned)
    }

    @Test
    fun theSelfieIsTheFrameOfTheLastSegment() {
        // With 3 segments, each recognized face advances one segment.
        val segmenter = Segmenter(segments = 3)
        val face = { FaceDetector.FaceDetectionResult.FaceRecognized(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), RectF()) }
        val results = List(3) { segmenter.process(face()) as Segmenter.SegmentResult.SegmentProgress }
        // Only the third, last segment asks for a frame to be captured, and its progress is 1.
        assertEquals(listOf(false, false, true), results.map { it.shouldCaptureFrame() })
        assertEquals(1f, results.last().progress)
        segmenter.finish()
        // After finish(), any further frame returns Finished.
        assertEquals(Segmenter.SegmentResult.Finished, segmenter.process(face()))
    }

    @Test
    fun theSessionEndsWithWhicheverWaitEndsFirst() = runBlocking {
        val never = CompletableDeferred<String>()
        // The second wait returns at once, so race returns it without waiting for the first, which
        // never completes.
        assertEquals("terminal", TransactionSorter.race({ never.await() }, { "terminal" }))
        // The other wait never returns, so race must not wait for both.
        assertEquals("steps", TransactionSorter.race({ "steps" }, { awaitCancellation() }))
        // race only stops the losing wait; the deferred itself stays uncompleted.
        assertFalse(never.isCompleted)
    }

    @Test
    fun twoImagesOfOneHeightEachShowTheirOwnFile() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val files = listOf(8 to 4, 4 to 8).map { (width, height) ->
            File(context.cacheDir, "image${width}x$height.png").apply {
                // Robolectric runs on the JVM, so ImageIO can write real PNG files into the cache
                // directory.
                javax.imageio.ImageIO.write(java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", this)
            }
        }
        val loader = ImageLoader(CoroutineScope(Job()))
        val views = files.map { file ->
            ImageView(context).also { view ->
                loader.load(view, file, 4, 4)
                // Polls up to 500 times at 10 ms, about 5 s, idling the main looper so the loaded
                // drawable is set on the view.
                repeat(500) { if (view.drawable == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
            }
        }
        assertEquals(listOf(8, 4), views.map { (it.drawable as BitmapDrawable).bitmap.width })
    }

    /**
     * A dynamic proxy for ApplicantDocumentSource whose every method throws
     * UnsupportedOperationException.
     */
    private val MrtdSource = java.lang.reflect.Proxy.newProxyInstance(
        StepRulesTest::class.java.classLoader,
        arrayOf(com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDocumentSource::class.java)
    ) { _, _, _ -> throw UnsupportedOperationException() } as com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDocumentSource
}
