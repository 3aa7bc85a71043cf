package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState

/** The flow's alert dialogs. */
open class SNSAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)

/**
 * A bottom sheet over the screen: inflate puts a layout in it, show and hide slide it, and the
 * state callback hears true when it opens and false when it closes.
 */
class SNSCommonBottomSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var stateCallback: ((Boolean?) -> Unit)? = null
    private var dismissOnTouchOutside = true

    init {
        visibility = GONE
    }

    fun inflate(layout: Int): View {
        removeAllViews()
        return LayoutInflater.from(context).inflate(layout, this, true)
    }

    fun setStateCallback(callback: (Boolean?) -> Unit) {
        stateCallback = callback
    }

    fun setDismissOnTouchOutside(dismiss: Boolean) {
        dismissOnTouchOutside = dismiss
    }

    fun show() {
        visibility = VISIBLE
        stateCallback?.invoke(true)
    }

    fun hide() {
        if (visibility != VISIBLE) return
        visibility = GONE
        stateCallback?.invoke(false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dismissOnTouchOutside && event.action == MotionEvent.ACTION_UP) hide()
        return true
    }
}

/** Progress of a read as a row of dots, one lit per tenth. */
class SNSDotsProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var progress: Int = 0
        private set

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = width / 10f
        for (i in 0 until 10) {
            paint.color = if (i * 10 < progress) Color.rgb(0x1E, 0x88, 0xE5) else Color.LTGRAY
            canvas.drawCircle(step * i + step / 2, height / 2f, minOf(step, height.toFloat()) / 4, paint)
        }
    }
}

/**
 * The NFC reading instructions: a card or passport held to the phone; the state says whether it
 * is about to be read, being read or done.
 */
class SNSMrtdInstructionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class Type { Card, Other }

    enum class State { INITIAL, PROGRESS, SUCCESS }

    var type: Type = Type.Other
        private set
    var state: State? = null
        private set

    fun init(type: Type) {
        this.type = type
    }

    fun startAnimation(state: State) {
        this.state = state
        invalidate()
    }

    fun stopAnimation() {
        state = null
        invalidate()
    }
}

/** An image the applicant can zoom. */
class SNSRotationZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var zoomEnabled = false
        private set

    fun setZoomEnabled(enabled: Boolean) {
        zoomEnabled = enabled
    }
}

/** Shows how a step came out: the icon in green when approved, red when rejected. */
fun ImageView.setSnsStepState(state: SNSStepState) {
    setColorFilter(if (state == SNSStepState.APPROVED) Color.rgb(0x2E, 0x7D, 0x32) else Color.rgb(0xC6, 0x28, 0x28))
}
