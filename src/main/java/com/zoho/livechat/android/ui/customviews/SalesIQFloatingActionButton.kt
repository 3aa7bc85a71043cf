/*
 * Floating action button that takes its icon and background colors from the siq launcher theme
 * attributes and rounds its corners. Every constructor leads into the three-argument one. It
 * builds a shape with rounded treatments on all four corners, sized at cornerSizeInDp converted to
 * pixels, and then calls applyRoundedCorner with half that dp value. setCustomCornerRadius repeats
 * the sizing for a new radius after construction.
 */
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.livechat.android.R
import com.zoho.salesiqembed.ktx.applyRoundedCorner
import com.zoho.salesiqembed.ktx.dpToPxFloat
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class SalesIQFloatingActionButton : FloatingActionButton {
    /**
     * Kotlin runs this initializer before the secondary constructor body, so the constructor
     * always sees 16: a 16 dp corner size and applyRoundedCorner(8).
     */
    var cornerSizeInDp: Float = 16f
    constructor(context: Context) : this(context, null)
    /**
     * When no default style is given, the theme's floatingActionButtonStyle attribute is used.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.floatingActionButtonStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        imageTintList = ColorStateList.valueOf(context.getColorAttribute(R.attr.siq_launcher_icon_color))
        val shapeAppearanceModelBuilder = ShapeAppearanceModel().toBuilder()
        val cornerSize = cornerSizeInDp.dpToPxFloat()
        // The same corner treatment is shared by all four corners
        val cornerTreatment = RoundedCornerTreatment()
        shapeAppearanceModelBuilder.setTopLeftCorner(cornerTreatment)
        shapeAppearanceModelBuilder.setTopRightCorner(cornerTreatment)
        shapeAppearanceModelBuilder.setBottomRightCorner(cornerTreatment)
        shapeAppearanceModelBuilder.setBottomLeftCorner(cornerTreatment)
        shapeAppearanceModelBuilder.setAllCornerSizes(cornerSize)
        shapeAppearanceModel = shapeAppearanceModelBuilder.build()
        backgroundTintList = ColorStateList.valueOf(context.getColorAttribute(R.attr.siq_launcher_backgroundcolor))
        applyRoundedCorner((cornerSizeInDp / 2).toInt())
    }

    /**
     * Updates both the stored radius and the shape, so later reads of cornerSizeInDp match what is
     * drawn.
     */
    fun setCustomCornerRadius(cornerSizeInDp: Float) {
        this.cornerSizeInDp = cornerSizeInDp
        // withCornerSize keeps the existing rounded corner treatments and replaces only the sizes.
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornerSizeInDp.dpToPxFloat())
        // The halved value is truncated to an Int, so a fractional result loses its remainder: 15f
        // gives 7.
        applyRoundedCorner((cornerSizeInDp / 2).toInt())
    }
}
