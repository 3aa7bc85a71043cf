package com.zoho.salesiqembed.ktx

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.ColorInt

import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

/**
 * Applies a gradient background to the given View.
 *
 * @param orientation specifies the orientation of the gradient.
 * @param colors the colors of the gradient.
 */
fun View.applyGradient(
    orientation: GradientDrawable.Orientation,
    @ColorInt vararg colors: Int
) {
    // Replaces any existing background; the vararg colors reach GradientDrawable as an IntArray.
    background = GradientDrawable(orientation, colors)
}

/**
 * Applies a rounded corner to the given View.
 *
 * @param radius sets the corner radius for the GradientDrawable. The radius is set using the
 * input parameter, [radius], which corresponds to the number of pixels for the corner radius.
 * @param backgroundColor specifies the background color for the GradientDrawable.
 * @param strokeWidth specifies the width of the optional border stroke. Default value is 0,
 * which means no border will be applied unless a non-zero value is provided.
 * @param strokeColor specifies the color of the optional border stroke.
 * @param clipView a boolean that indicates whether the view should be clipped to its outline.
 */
fun View.applyRoundedCorner(
    radius: Int,
    @ColorInt backgroundColor: Int? = Color.BLACK,
    strokeWidth: Int = 0,
    @ColorInt strokeColor: Int? = Color.BLACK,
    clipView: Boolean = true
) {
    // A null backgroundColor leaves the shape unfilled; the default is black, so callers wanting
    // no fill must pass null explicitly.
    val shape = GradientDrawable()

    // Applying corner radius values.
    shape.cornerRadius = radius.toFloat()

    // Applying background colour
    backgroundColor?.let { shape.setColor(it) }

    // Enables dithering, which is a technique used by display drivers to approximate colour that are not directly supported by the device's palette.
    shape.setDither(true)

    // Sets the shape of the GradientDrawable. GradientDrawable.RECTANGLE specifies that the drawable will be a rectangle.
    shape.shape = GradientDrawable.RECTANGLE

    // Applying border properties can only be called if color is provided.

    strokeColor?.let {
        // The border is drawn only with a non-null strokeColor and a strokeWidth above zero; zero
        // or negative widths add none.
        if (strokeWidth > 0) shape.setStroke(strokeWidth, it)
    }

    background = shape

    // The outline follows the background shape, so with clipView true the content is clipped to
    // the rounded corners; with false the outline is still set but nothing is clipped.
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = clipView
}

/**
 * Extension function for a View. Collapse a View with animation.
 *
 * @param currentHeight the current height of the View.
 * @param duration the duration of the animation.
 * @param doBeforeAnimationStart any operation you wish to perform before the animation starts.
 * @param doOnEnd any operation you wish to perform once the animation is complete.
 */
inline fun View.collapse(
    currentHeight: Int = measuredHeight,
    duration: Long,
    crossinline doBeforeAnimationStart: () -> Unit,
    crossinline doOnEnd: () -> Unit
) {
    // Without a parent nothing happens and neither callback runs; a parent that is not a ViewGroup
    // makes the cast throw. The target height comes from the first measure, before
    // doBeforeAnimationStart runs, so content changes made in that callback do not move the end
    // value.
    parent?.let {
        // Measure the current state of the view.
        measure(
            View.MeasureSpec.makeMeasureSpec((it as ViewGroup).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Define the property values for the animation. This starts from the current height and ends at the measured height.
        val propertyValuesHolder = PropertyValuesHolder.ofInt("height", currentHeight, measuredHeight)

        // Execute any tasks to be done before the animation starts
        doBeforeAnimationStart()

        // Measure the view again with an exact height of zero.
        measure(
            View.MeasureSpec.makeMeasureSpec((it).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )

        // Create the ValueAnimator with the property values and set its duration.
        ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder).apply {
            // Duration is in milliseconds, as for any ValueAnimator.
            this.duration = duration

            // Add an update listener that applies the animated height to the view.
            addUpdateListener { animation ->
                val animatedHeight = animation.animatedValue as Int

                // Reassigning layoutParams, not just mutating height, is what requests a new
                // layout on each frame.
                val layoutParams = this@collapse.layoutParams
                layoutParams.height = animatedHeight
                this@collapse.layoutParams = layoutParams
            }

            // Add a listener to handle the animation's lifecycle events.
            addListener(object : Animator.AnimatorListener {
                // Animator calls onAnimationEnd after onAnimationCancel too, so a cancelled
                // collapse still resets the height and runs doOnEnd.
                override fun onAnimationEnd(animation: Animator) {
                    // Reset the view's height to WRAP_CONTENT when the animation ends.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Changing layoutParams.height in place does not trigger layout, hence the
                    // explicit request; the view settles at WRAP_CONTENT, not at the animated end
                    // value.
                    this@collapse.requestLayout()

                    // Execute any tasks you want when the animation ends.
                    doOnEnd()
                }

                // Other overridden methods of AnimatorListener.
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }.start()
    }
}

/**
 * Extension function for a View. Expand a View with animation.
 *
 * @param duration the duration of the animation.
 * @param onEnd any operation you wish to perform once the animation is complete.
 */
inline fun View.expand(duration: Long, noinline onEnd: (() -> Unit)? = null) {
    // Read before measuring, because both measure calls below overwrite measuredHeight.
    val currentHeight = measuredHeight

    // Without a parent nothing animates and onEnd is never called; the parent must be a ViewGroup
    // or the cast throws.
    parent?.let {
        // Measure the view with the given width and a variable height to determine the final height after expansion.
        measure(
            View.MeasureSpec.makeMeasureSpec((it as ViewGroup).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Must be captured here; the next measure with an exact zero height resets measuredHeight
        // to 0.
        val finalHeight = measuredHeight

        // Measure again with the given width and an exact height of zero.
        measure(
            View.MeasureSpec.makeMeasureSpec((it).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )

        // Define the range of heights for the animation.
        val propertyValuesHolder = PropertyValuesHolder.ofInt("height", currentHeight, finalHeight)

        // Create the ValueAnimator with the property values and set its duration.
        ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder).apply {
            this.duration = duration

            // Add an update listener that applies the animated height to the view.
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                // apply mutates the existing params and the reassignment triggers layout;
                // expanding from 0 to 240, for example, passes each interpolated height here.
                this@expand.layoutParams = this@expand.layoutParams.apply {
                    height = animatedValue
                }
            }

            // Add a listener to handle the animation's lifecycle events.
            addListener(object : Animator.AnimatorListener {

                // Also reached after cancel, so onEnd runs even when the expansion is interrupted.
                override fun onAnimationEnd(animation: Animator) {
                    // Reset the view's height to WRAP_CONTENT when the animation ends.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Ends at WRAP_CONTENT, so the settled height follows the content rather than
                    // finalHeight.
                    this@expand.requestLayout()

                    // Execute any tasks you want when the animation ends.
                    onEnd?.invoke()
                }

                // Other overridden methods of AnimatorListener.
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }.start()
    }
}

/**
 * Returns a GradientDrawable with rounded corners.
 *
 * Example usage:
 * ```
 * val drawable = getRoundedCornersDrawable()
 * imageView.setImageDrawable(drawable)
 * ```
 *
 * @param radii An Array of floats describing the rounding of the corners of this drawable. Throws an error if the array doesn't have exactly 8 elements.
 * @param radius sets the corner radius for the GradientDrawable. The radius is set using the input parameter, [radius], which corresponds to the number of pixels for the corner radius.
 * @param backgroundColor color of the drawable.
 * @param strokeWidth width of the border stroke, applied only together with [strokeColor].
 * @param strokeColor color of the border stroke, applied only together with [strokeWidth].
 * @param orientation specifies the orientation of the gradient.
 * @param gradientColors specifies the colors to used for the gradient.
 *
 * @return A GradientDrawable with rounded corners based on the specified color.
 */
fun getRoundedCornersDrawable(
    radii: FloatArray? = null,
    radius: Int? = null,
    backgroundColor: Int? = null,
    strokeWidth: Int? = null,
    strokeColor: Int? = null,
    orientation: GradientDrawable.Orientation? = null,
    gradientColors: IntArray? = null
): GradientDrawable {
    // radii wins over radius, and with neither the corners stay square. orientation matters only
    // when gradientColors is set, defaulting to LEFT_RIGHT. A stroke needs both strokeWidth and
    // strokeColor. A new drawable is built on every call.
    val shape = GradientDrawable()

    // Applying the colors.
    backgroundColor?.let { shape.color = ColorStateList.valueOf(it) }
    gradientColors?.let {
        shape.colors = it
        shape.orientation = orientation ?: GradientDrawable.Orientation.LEFT_RIGHT
    }

    // Enables dithering, which is a technique used by display drivers to approximate colours that are not directly supported by the device's palette.
    shape.setDither(true)

    // Applying corner radius.
    if (radii != null) shape.cornerRadii = radii
    else if (radius != null) shape.cornerRadius = radius.toFloat()

    // Applying stroke.
    if (strokeWidth.isNotNull() && strokeColor.isNotNull()) shape.setStroke(strokeWidth!!, strokeColor!!)

    // Sets the shape of the GradientDrawable. GradientDrawable.RECTANGLE specifies that the drawable will be a rectangle.
    shape.shape = GradientDrawable.RECTANGLE

    return shape
}

/**
 * Hides the view.
 */
fun View?.hide() {
    // A null receiver is a no-op; GONE also removes the view from layout, unlike INVISIBLE.
    this?.visibility = View.GONE
}

/**
 * Checks whether the view is gone.
 *
 * @return true if the view is gone, false otherwise.
 */
fun View?.isGone(): Boolean {
    // False for a null view; INVISIBLE counts as neither gone nor visible here.
    return this?.visibility == View.GONE
}

/**
 * Checks whether the view is visible.
 *
 * @return true if the view is visible, false otherwise.
 */
fun View?.isVisible(): Boolean {
    // False for a null view and for INVISIBLE.
    return this?.visibility == View.VISIBLE
}

/**
 * Sets a ripple background drawable to the view.
 *
 * @param backgroundColor color of the drawable.
 * @param radii An Array of floats describing the rounding of the corners of this drawable. Throws an error if the array doesn't have exactly 8 elements.
 * @param radius corner radius used when [radii] is not provided.
 * @param clipView whether the view should be clipped to its outline.
 * @param rippleColor The color to use for the ripple effect.
 */
@JvmOverloads
fun View.setRippleDrawable(
    backgroundColor: Int,
    radii: FloatArray? = null,
    radius: Int? = null,
    clipView: Boolean = true,
    @ColorInt rippleColor: Int = ResourceUtil.getColorAttribute(context, R.attr.siq_ripple_color)
) {
    // The default rippleColor is resolved at the call site, before this try, so a failed attribute
    // lookup is not caught here. Errors inside are logged and swallowed; if construction fails,
    // background and outline stay unchanged.
    try {
        // With a null mask, the ripple is bounded by the rounded content drawable.
        background = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            getRoundedCornersDrawable(radii = radii, radius = radius, backgroundColor = backgroundColor),
            null
        )

        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = clipView
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
    }
}

/**
 * Makes the view visible.
 */
fun View?.show() {
    // A null receiver is a no-op.
    this?.visibility = View.VISIBLE
}

/**
 * [slideAnimation] performs a slide animation on a View.
 * It can either slide down or up based on the [towardsUp] param.
 * After the animation, it can either leave the view as it is or hide it using the [shouldExpand] param.
 *
 * @param towardsUp Boolean to specify the direction of the slide animation.
 * If [towardsUp] is true, the View will slide to the top direction.
 * If [towardsUp] is false, the View will slide to the bottom direction.
 * @param duration The duration of the animation in milliseconds. If not provided, the animation's own duration is used.
 * @param shouldExpand Boolean to indicate whether the View should be visible after the animation.
 * If [shouldExpand] is true, the View will be visible after the animation.
 * If [shouldExpand] is false, the View will be hidden after the animation.
 * @param onEnd An optional lambda function which will be invoked after the animation ends.
 */
private fun View.slideAnimation(
    towardsUp: Boolean,
    duration: Long?,
    shouldExpand: Boolean,
    onEnd: (() -> Unit)? = null
) {
    // Loaded before the visibility checks, so it is inflated even when the call returns early.
    val animation = AnimationUtils.loadAnimation(
        context,
        if (towardsUp) R.anim.siq_slide_up else R.anim.siq_slide_down
    )

    // Shown before the animation starts so the slide-in is drawn; an already visible view skips
    // the animation and onEnd runs synchronously.
    if (shouldExpand) {
        if (this.isVisible()) {
            // If view is already visible, invoke the onEnd function immediately.
            onEnd?.invoke()
            return
        } else {
            show()
        }
    } else {
        // Only GONE counts as hidden; an INVISIBLE view still plays the slide-out before being
        // hidden.
        if (this.isGone()) {
            // If view is already hidden, invoke the onEnd function immediately.
            onEnd?.invoke()
            return
        }
    }

    // Setting the animation duration if provided.
    duration?.let { animation?.duration = it }

    // Starting the animation.
    startAnimation(animation)

    // Setting the animation listener to handle animation events.
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(anim: Animation?) {}  // Do nothing when the animation starts.

        // onEnd runs from this animation callback, not synchronously with the call.
        override fun onAnimationEnd(anim: Animation?) {
            // If shouldExpand is false, hide the view after the animation ends.
            if (!shouldExpand) {
                // The view stays visible for the whole slide and leaves the layout only
                // afterwards.
                hide()
            }

            // Invoking the onEnd function if provided.
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(anim: Animation?) {}
    })
}

/**
 * Slides the view down with an animation.
 *
 * @param duration The duration of the animation in milliseconds.
 * @param shouldExpand flag that determines whether the animation should expand or collapse the layout.
 * @param onEnd A lambda function that will be invoked after the animation ends.
 */
fun View.slideDown(duration: Long? = null, shouldExpand: Boolean, onEnd: (() -> Unit)? = null) {
    // false selects siq_slide_down.
    slideAnimation(false, duration, shouldExpand, onEnd)
}

/**
 * Slides the view up with an animation.
 *
 * @param duration The duration of the animation in milliseconds.
 * @param shouldExpand flag that determines whether the animation should expand or collapse the layout.
 * @param onEnd A lambda function that will be invoked after the animation ends.
 */
fun View.slideUp(duration: Long? = null, shouldExpand: Boolean, onEnd: (() -> Unit)? = null) {
    // true selects siq_slide_up.
    slideAnimation(true, duration, shouldExpand, onEnd)
}

/**
 * Extension function for View. Updates the margins of a View while retaining the current margin
 * values for the parameters that are not provided.
 *
 * @param left Optional. The new left margin in pixels. If not provided, the current start margin will be retained.
 * @param top Optional. The new top margin in pixels. If not provided, the current top margin will be retained.
 * @param right Optional. The new right margin in pixels. If not provided, the current end margin will be retained.
 * @param bottom Optional. The new bottom margin in pixels. If not provided, the current bottom margin will be retained.
 */
fun View.updateMargins(
    left: Int = (layoutParams as? MarginLayoutParams)?.marginStart ?: 0,
    top: Int = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? MarginLayoutParams)?.marginEnd ?: 0,
    bottom: Int = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
) {
    (layoutParams as MarginLayoutParams).setMargins(
        left, top, right, bottom
    )
}

/**
 * Applies a rounded-corner background, optionally with a gradient, to the view.
 *
 * @param radii An Array of floats describing the rounding of the corners.
 * @param radius corner radius used when [radii] is not provided.
 * @param backgroundColor color of the background.
 * @param gradientColors colors of the optional gradient.
 * @param orientation orientation of the gradient.
 * @param clipView whether the view should be clipped to its outline.
 */
@JvmOverloads
fun View.applyRoundedCorners(
    radii: FloatArray? = null,
    radius: Int? = null,
    backgroundColor: Int? = null,
    gradientColors: IntArray? = null,
    orientation: GradientDrawable.Orientation? = null,
    clipView: Boolean = true
) {
    // No stroke is passed, so this background never has a border; it replaces any previous
    // background.
    background = getRoundedCornersDrawable(
        radii = radii,
        radius = radius,
        backgroundColor = backgroundColor,
        orientation = orientation,
        gradientColors = gradientColors
    )
    // Clipping follows the rounded background, as in applyRoundedCorner.
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = clipView
}
