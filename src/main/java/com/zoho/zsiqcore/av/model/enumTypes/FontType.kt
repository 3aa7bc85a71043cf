package com.zoho.zsiqcore.av.model.enumTypes

/**
 * A font handed to the AV library, one subtype per weight; path is the font file, or null for the
 * system font.
 */
sealed class FontType(val path: String?) {
    class RobotRegular(path: String?) : FontType(path)
    class RobotMedium(path: String?) : FontType(path)
}
