/*
 * Bundles three untyped values that each interface method casts to its own types, so what
 * captureSession, sessionConfig and device hold depends on which callback runs. accept forwards a
 * dispatcher's index and id plus the other two values to an event listener. apply takes the
 * Surface list that matches session.surfaces and, under the session lock, opens a camera capture
 * session with its outputs and request parameters. extract buffers an OkHttp request body,
 * re-attaches the copy to a request builder, and hands the bytes on for network-detail capture.
 * execute persists an item and then schedules it.
 */
package app.session2

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.view.Surface

import androidx.camera.core.Logger
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures

import camera.CaptureSession
import camera.OpenerStateCallback
import camera.Requests
import camera.SessionBase
import camera.StateCallbacks

import com.google.common.util.concurrent.ListenableFuture

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

import io.sentry.SentryLevel
import io.sentry.util.network.NetworkBody
import io.sentry.util.network.NetworkDetailCaptureUtils

import java.util.Arrays
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import listener.SavingsCardKt

import model.EventRecord
import model.RateSummaryItem

import options.CameraOptions

import params.ApprovalState
import params.InputConfig
import params.OutputSpec

import source.EventListener
import source.TextFieldContent
import source.TransactionSorter

import sync.Guard

import text.Messages

class CaptureSessionTask(
    val captureSession: Any?,
    val sessionConfig: Any?,
    val device: Any?,
) : Guard.Block, SavingsCardKt, NetworkDetailCaptureUtils.NetworkBodyExtractor<Any>, AsyncFunction<Any?, Any?> {
    /**
     * A value of the wrong type in the argument or in any field throws ClassCastException before
     * the listener is called.
     */
    override fun accept(o: Any?) {
        val listener = o as EventListener
        val dispatcher = captureSession as EventListener.Dispatcher
        listener.onEvent(dispatcher.index, dispatcher.id, sessionConfig as TransactionSorter, device as TextFieldContent)
    }

    /**
     * Returns a future for the opened session, or a failed future when the state forbids opening
     * or request building fails.
     */
    override fun apply(o: Any?): ListenableFuture<Any?> {
        val session = captureSession as CaptureSession
        val config = sessionConfig as SessionConfig
        val cameraDevice = device as CameraDevice
        val surfaceList = o as List<*>
        // The state check and the move to OPENING happen as one step inside this lock, and the
        // block's value becomes the result of apply.
        return synchronized(session.lock) {
            // Only state 2 opens the session; states 0, 1 and 4 are invalid, any other state cancels.
            val ordinal = session.state.ordinal
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    // Old mappings are dropped first; the i-th Surface pairs with the i-th
                    // deferrable surface, so session.surfaces must hold at least as many entries
                    // as surfaceList.
                    session.configuredSurfaces.clear()
                    for (i in 0..<surfaceList.size) {
                        session.configuredSurfaces.put(session.surfaces.get(i) as DeferrableSurface, surfaceList.get(i) as Surface)
                    }
                    session.state = CaptureSession.State.OPENING
                    Logger.d("CaptureSession", "Opening capture session.")

                    // Session events reach both the session's own callback and the config's
                    // callbacks through one StateCallbacks wrapper.
                    val callbackList = Arrays.asList<SessionBase.StateCallback>(
                        session.stateCallback,
                        StateCallbacks.Adapter(config.sessionStateCallbacks)
                    )
                    val callbacks = StateCallbacks(callbackList)
                    val baseOption = CameraOptions.BASE_OPTION
                    val implementationOptions = config.implementationOptions
                    val builder = CaptureConfig.Builder.from(config.repeatingCaptureConfig)
                    var outputMap: Map<SessionConfig.OutputConfig, OutputSpec?> = HashMap()
                    // Grouped outputs are built only when the flag is on and the device runs API
                    // level 35 or later; otherwise outputMap stays empty and every config takes
                    // the branch below.
                    if (session.groupOutputsEnabled && Build.VERSION.SDK_INT >= 35) {
                        val outputs = CaptureSession.collectOutputs(config.outputConfigs)
                        outputMap = CaptureSession.mapOutputs(outputs, session.configuredSurfaces)
                    }
                    val outputList = ArrayList<OutputSpec?>()
                    val optionValue = implementationOptions.retrieveOption(
                        CameraOptions.OUTPUT_OPTION,
                        null) as String?
                    for (outputConfig in config.outputConfigs) {
                        var output = if (session.groupOutputsEnabled && Build.VERSION.SDK_INT >= 35)
                            outputMap.get(outputConfig)
                        else
                            null as OutputSpec?
                        if (output == null) {
                            output = session.createOutput(outputConfig, session.configuredSurfaces, optionValue)
                            if (session.outputValues.containsKey(outputConfig.surface)) {
                                val longValue = session.outputValues.get(outputConfig.surface) as Long
                                output.compat.setStreamUseCase(longValue)
                            }
                        }
                        outputList.add(output)
                    }
                    val outputSpecs = CaptureSession.unpackOutputs(outputList)
                    val sessionType = config.sessionType

                    val opener = session.opener
                    // The opener gets the combined callbacks before OpenerStateCallback wraps it,
                    // so its events reach both listeners.
                    opener.callback = callbacks
                    val openerCallback = OpenerStateCallback(opener)
                    val executor = session.opener.executor
                    val sessionConfiguration = ApprovalState(sessionType, outputSpecs, executor, openerCallback)
                    // Template 5 is the zero-shutter-lag template.
                    if (config.templateType == 5) {
                        // The input configuration is attached only for this template and only when
                        // the config supplies one.
                        if (config.inputConfiguration != null) {
                            val inputConfiguration = config.inputConfiguration
                            val inputConfig = if (inputConfiguration != null) InputConfig(InputConfig.Impl(
                                inputConfiguration)) else null as InputConfig?
                            val delegate = sessionConfiguration.delegate
                            val framework = inputConfig!!.impl.inputConfiguration
                            delegate.sessionConfiguration.setInputConfiguration(framework)
                        }
                    }
                    // A null request leaves session parameters unset; a CameraAccessException is
                    // returned as a failed future instead of being thrown.
                    try {
                        val request =
                            Requests.build(builder.build(), cameraDevice, session.requestOptions)
                        if (request != null) {
                            sessionConfiguration.delegate.sessionConfiguration.setSessionParameters(request)
                        }
                    } catch (e: CameraAccessException) {
                        return Futures.immediateFailedFuture(e)
                    }
                    return session.opener.openCaptureSession(cameraDevice, sessionConfiguration, session.surfaces)
                }
                if (ordinal != 4) {
                    val s = "openCaptureSession() not execute in state: " + session.state
                    return Futures.immediateFailedFuture(CancellationException(s))
                }
            }
            // States 0, 1 and 4 all end here with IllegalStateException.
            val s = "openCaptureSession() should not be possible in state: " + session.state
            Futures.immediateFailedFuture(IllegalStateException(s))
        }
    }

    /**
     * Returns null when the request has no body; otherwise the whole body is copied into a byte
     * array that is both re-attached and parsed.
     */
    override fun extract(o: Any): NetworkBody? {
        val body = (o as Request).body ?: return null
        val buffer = Buffer()
        body.writeTo(buffer)
        val bytes = buffer.readByteArray(buffer.size)
        val requestBody: RequestBody = bytes.toRequestBody(body.contentType())
        // The method comes from the request held in sessionConfig's ObjectRef, and the builder
        // gets the copied bytes with the original media type.
        val method = ((sessionConfig as Ref.ObjectRef<*>).element as Request).method
        (captureSession as Request.Builder).method(method, requestBody)
        val contentType = body.contentType()
        val logger = (device as io.sentry.okhttp.e_2).a.getOptions().logger
        // Only failures inside this try are caught; an exception from writeTo above reaches the
        // caller.
        try {
            val type = contentType?.type
            // With no content type, or one without a charset parameter, the name falls back to
            // UTF-8.
            val charset = contentType?.charset(Charsets.UTF_8)
            val charsetName = charset?.name()
            return io.sentry.util.network.b_2.a(bytes, type, charsetName ?: "UTF-8", logger)
        } catch (e: Exception) {
            // The failure is logged at ERROR with the message prefix, and null is returned.
            logger.log(
                SentryLevel.ERROR,
                Messages.append(e, StringBuilder("Failed to parse buffered request body: "))
            )
            return null
        }
    }

    /**
     * Storing comes before scheduling, and the method always returns null.
     */
    override fun execute(): Any? {
        val uploader = captureSession as EventUploader
        val item = sessionConfig as RateSummaryItem
        uploader.store.persist(item, device as EventRecord)
        uploader.scheduler.schedule(item, 1)
        return null
    }

}
