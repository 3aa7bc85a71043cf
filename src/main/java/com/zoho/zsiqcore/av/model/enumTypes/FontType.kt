package com.zoho.zsiqcore.av.model.enumTypes

/**
 * A font handed to the AV library, one subtype per weight.
 */
sealed class FontType {
    class RobotRegular : FontType()
    class RobotMedium : FontType()
}
