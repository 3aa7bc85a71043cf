/*
 * Material button that turns off extra font padding and picks a medium or regular typeface from
 * DeviceConfig according to a styled attribute.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig

internal class MobilistenButton : MaterialButton {

    private var textStylesAttributes: TypedArray? = null

    constructor(context: Context) : this(context, null)

    /**
     * Runs the three-argument constructor first, so font padding is already off before the
     * typeface is set; the one-argument constructor also arrives here, with null attrs.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    ) {
        textStylesAttributes = context.obtainStyledAttributes(
            attrs, R.styleable.MobilistenButton, 0, 0
        )
        // A value of 1 selects the medium font; any other value, including the -1 default for an
        // absent attribute, gives the regular font.
        typeface = if (textStylesAttributes != null) {
            if (textStylesAttributes!!.getInt(
                    R.styleable.MobilistenButton_buttonTextTypeface,
                    -1
                ) == 1
            ) {
                DeviceConfig.getMediumFont()
            } else {
                DeviceConfig.getRegularFont()
            }
        } else {
            DeviceConfig.getRegularFont()
        }
        textStylesAttributes?.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        includeFontPadding = false
    }

}
