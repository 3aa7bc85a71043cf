package app.ui.components

import nodes.NodeHelper
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

// Bits of mask mark the parameters that take their default value.
fun  LabeledButton(label : String,onClick : () -> Unit, textStyle : l1.K_2? ,modifier: androidx.compose.ui.d_2? ,enabled : Boolean ,readOnly : Boolean ,shape : M0.A_2? ,elevation : Float, colors : b0.c_2.i_2? ,composer : t0.k_2? ,flags : Int ,mask : Int){
    var textStyle : l1.K_2? = textStyle
    var modifier : androidx.compose.ui.d_2? = modifier
    var enabled : Boolean = enabled
    var readOnly : Boolean = readOnly
    var shape : M0.A_2? = shape
    var elevation : Float = elevation
    var colors : b0.c_2.i_2? = colors
    val composerImpl = composer!!.h(1888342335)
    // Each parameter owns a group of bits. When the caller gives no state for it, 4 is stored if
    // the value changed and 2 if it did not.
    var changed = if ((flags and 6) == 0) {
        (if (composerImpl.I(label)) 4 else 2) or flags
    } else {
        flags
    }
    if ((flags and 0x30) == 0) {
        changed = changed or (if (composerImpl.x(onClick)) 32 else 16)
    }
    // Mask bits 4, 8, 0x80 and 0x100 select defaults for textStyle, modifier, shape and elevation.
    // A defaulted parameter is marked static rather than compared.
    val textStyleDefault = mask and 4
    if (textStyleDefault != 0) {
        changed = changed or 0x180
    } else if ((flags and 0x180) == 0) {
        changed = changed or (if (composerImpl.I(textStyle)) 256 else 128)
    }
    val modifierDefault = mask and 8
    if (modifierDefault != 0) {
        changed = changed or 0xc00
    } else if ((flags and 0xc00) == 0) {
        changed = changed or (if (composerImpl.I(modifier)) 2048 else 1024)
    }
    // The constant sets the groups of parameters this function never compares, so they read as
    // unchanged.
    var dirty = 0x1b6000 or changed
    val shapeDefault = mask and 0x80
    if (shapeDefault != 0) {
        dirty = 0xdb6000 or changed
    } else if ((0xc00000 and flags) == 0) {
        dirty = dirty or (if (composerImpl.I(shape)) 8388608 else 4194304)
    }
    val elevationDefault = mask and 0x100
    if (elevationDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((0x6000000 and flags) == 0) {
        dirty = dirty or (if (composerImpl.b(elevation)) 67108864 else 33554432)
    }
    val finalDirty = dirty or 0x30000000
    // Skips the body only when every group reports unchanged and the composer allows skipping.
    if ((0x12492493 and finalDirty) == 306783378 && composerImpl.i()) {
        composerImpl.C()
    } else {
        if (textStyleDefault != 0) {
            textStyle = TextStyles.labelMedium
        }
        val companion = androidx.compose.ui.d_2.a_2.a
        if (modifierDefault != 0) {
            modifier = companion
        }
        if (shapeDefault != 0) {
            // A null shape leaves out the border, and only the clip and background are drawn.
            shape = null
        }
        if (elevationDefault != 0) {
            elevation = 10f
        }
        // colors is always replaced here, so the passed-in value has no effect on the layout.
        colors = b0.c_2.g(4f)
        val cornerShape = h0.f_2.b(35)
        val clipped = J0.h_2.a(modifier, cornerShape)
        val decorated = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.b_2.c(androidx.compose.foundation.a_2.b(if (shape
                != null) W.m_2.a(clipped, 1f, shape.a, cornerShape) else clipped, AppColors.outline, cornerShape), true, null, null, onClick, 6), elevation, 5)
        val rowPolicy = b0.x0_2.b(colors, F0.c_2.a_2.k, composerImpl, ((((finalDirty shr 24) and 0x70) or 0x180) shr 3) and 0xe or 0x30)
        val compoundHash = composerImpl.P
        val localMap = composerImpl.P()
        val materialized = androidx.compose.ui.c_2.c(decorated, composerImpl)
        val nodeConstructor = d1.e_2.a_2.b_5
        composerImpl.A()
        // A new node is built while inserting. Otherwise the existing node is reused.
        if (composerImpl.O) {
            composerImpl.B(nodeConstructor)
        } else {
            composerImpl.n()
        }
        t0.w0_2.b(rowPolicy, d1.e_2.a_2.f, composerImpl)
        t0.w0_2.b(localMap, d1.e_2.a_2.e_4, composerImpl)
        val setCompositeKeyHash = d1.e_2.a_2.g
        // The composite key hash is written only for a new node or when the stored value differs.
        if (composerImpl.O || composerImpl.v() != compoundHash) {
            NodeHelper.updateCompositeKeyHash(compoundHash, composerImpl, compoundHash, setCompositeKeyHash)
        }
        t0.w0_2.b(materialized, d1.e_2.a_2.d_4, composerImpl)
        val contentColor = AppColors.primaryText
        p0.A2_2.b(label, null, contentColor, 0L, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composerImpl, (finalDirty and 0xe) or 0x180,
            ((finalDirty shl 12) and 0x380000) or 0xc00, 57338)
        composerImpl.J(-891810244)
        composerImpl.T(false)
        composerImpl.J(-891800221)
        // The trailing icon has no content description and is sized to 20.
        p0.K0_2.a(h1.b_2.a(2131230911, composerImpl, 0), null, androidx.compose.foundation.layout.e_2.j(companion, 20f), contentColor, composerImpl, 3504,
            0)
        composerImpl.T(false)
        composerImpl.T(true)
        // Both flags are set to true after content is emitted, and the restart block receives
        // these values.
        enabled = true
        readOnly = true
    }
    val scope = composerImpl.V()
    if (scope != null) {
        scope.d = LabeledButtonRestart(label, onClick, textStyle, modifier, enabled, readOnly, shape, elevation, colors, flags, mask)
    }
}
