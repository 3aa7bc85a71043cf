/*
 * Raises the screen to full manual brightness while the ambient light sensor reports under 10 lux,
 * and puts back the previous system brightness mode and level when listening stops. initSensor
 * must run before startListening, since both work through the nullable sensorManager and do
 * nothing while it is unset. Every system write is gated by canAdjust, and a non-null
 * savedBrightness doubles as the flag that a boost is active.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.utils

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.provider.Settings
import android.view.WindowManager

internal class ScreenBrightnessController(
    private val activity: Activity,
    private val canAdjust: () -> Boolean
) : SensorEventListener {

    private data class ScreenBrightness(
        val mode: Int,
        val value: Int,
    )

    private var savedBrightness: ScreenBrightness? = null
    /**
     * Starts at Float.MAX_VALUE so no boost happens before the first sensor reading.
     */
    private var illuminance: Float = Float.MAX_VALUE

    private var sensorManager: SensorManager? = null
    private var lightSensor: Sensor? = null

    internal companion object {

    }

    private fun saveBrightness(): ScreenBrightness? {
        val mode = Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1)
        val value = Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)
        // Null when either setting is missing; then outputBrightness may boost again on later
        // readings and there is nothing to restore.
        return if (mode != -1 && value != -1) ScreenBrightness(mode, value) else null
    }

    fun initSensor() {
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        lightSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
    }

    fun stopListening() {
        sensorManager?.unregisterListener(this)
        restoreBrightness()
    }

    fun startListening() {
        sensorManager?.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun restoreBrightness() {
        // If canAdjust is false the saved values are kept, so a later stopListening can still
        // restore them.
        savedBrightness?.takeIf { canAdjust() }?.run {
            changeBrightness(this)
            savedBrightness = null
        }
    }

    private fun outputBrightness() {
        // Boosts only once per restore cycle: savedBrightness must be null, and a successful save
        // makes it non-null.
        if (savedBrightness == null && illuminance < 10f && canAdjust()) {
            savedBrightness = saveBrightness()
            changeBrightness(ScreenBrightness(mode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, value = 255))
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // SensorEventListener
    ////////////////////////////////////////////////////////////////////////////

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        GatheringLogger.debug("ScreenBrightnessController: onAccuracyChanged: sensor: $sensor, accuracy: $accuracy")
    }

    override fun onSensorChanged(event: SensorEvent) {
        // values[0] of a TYPE_LIGHT event is the illuminance in lux.
        illuminance = event.values[0]
        outputBrightness()
    }

    private fun changeBrightness(savedBrightness: ScreenBrightness) {
        GatheringLogger.debug("ScreenBrightnessController: changeScreenBrightness: illumination: $illuminance")
        Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightness.mode)
        Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, savedBrightness.value)
        // The window attributes are reassigned so the override takes effect; automatic mode clears
        // the override, while manual maps 0..255 to 0..1, so 255 gives 1.0.
        activity.window.attributes = activity.window.attributes.apply {
            this.screenBrightness = if (savedBrightness.mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            } else {
                savedBrightness.value / 255f
            }
        }
    }
}
