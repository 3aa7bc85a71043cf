package app.ui.components

import caching.RememberHelper
import formatting.FormatHelper
import app.util3.AppUtils
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * Search bar settings. Each set bit of [mask] makes the matching parameter take its default value.
 */
class SearchBarSettings(
    height: Float,
    radius: Float,
    backgroundColor: Long,
    borderColor: Long,
    activeBorderColor: Long,
    iconSize: Float,
    iconColor: Long,
    placeholderColor: Long,
    textStyle: l1.K_2?,
    mask: Int
) {
    /**
     * Bits by field: 1 height, 2 radius, 4 background, 8 border, 0x10 active border, 0x40 icon
     * size, 0x80 icon colour, 0x100 placeholder, 0x200 text style. For example, mask 0x41 gives
     * height 45 and icon size 30.
     */
    @JvmField val height: Float = if ((mask and 1) != 0) 45f else height
    @JvmField val radius: Float = if ((mask and 2) != 0) AppDimens.cornerRadius else radius
    @JvmField val backgroundColor: Long = if ((mask and 4) != 0) AppColors.fieldBackground else backgroundColor
    @JvmField val borderColor: Long = if ((mask and 8) != 0) M0.A_2.g else borderColor
    @JvmField val activeBorderColor: Long = if ((mask and 0x10) != 0) AppColors.accentBorder else activeBorderColor
    /**
     * Bit 0x20 is never read, so horizontalPadding is always 12 whatever the mask holds.
     */
    @JvmField val horizontalPadding: Float = 12f
    @JvmField val iconSize: Float = if ((mask and 0x40) != 0) 30f else iconSize
    @JvmField val iconColor: Long = if ((mask and 0x80) != 0) AppColors.secondaryIcon else iconColor
    @JvmField val placeholderColor: Long = if ((mask and 0x100) != 0) AppColors.secondaryIcon else placeholderColor
    @JvmField val textStyle: l1.K_2? = if ((mask and 0x200) != 0) l1.K_2.a(TextStyles.titleMedium, 0L, 0L, q1.A_2.g, null, 0L, 0, 0L, null, null, 16777211) else textStyle
    /**
     * The clear-button colours ignore the constructor and the mask, so every instance shares them.
     */
    @JvmField val clearButtonIconColor: Long = AppColors.secondaryIcon
    @JvmField val clearButtonIconPressedColor: Long = AppColors.pressedIcon

    /**
     * Compares all twelve fields. Any field added here must also go into hashCode, or equal
     * settings could hash differently.
     */
    override  fun equals(other: Any?) : Boolean{
        if(this === other ) return true
        if (other !is SearchBarSettings ) return false
        if(!x1.f_2.a(this.height, other.height)) return false;
        if(!x1.f_2.a(this.radius, other.radius)) return false;
        if(!M0.A_2.c(this.backgroundColor, other.backgroundColor)) return false;
        if(!M0.A_2.c(this.borderColor, other.borderColor)) return false;
        if(!M0.A_2.c(this.activeBorderColor, other.activeBorderColor)) return false;
        if(!x1.f_2.a(this.horizontalPadding, other.horizontalPadding)) return false;
        if(!x1.f_2.a(this.iconSize, other.iconSize)) return false;
        if(!M0.A_2.c(this.iconColor, other.iconColor)) return false;
        if(!M0.A_2.c(this.placeholderColor, other.placeholderColor)) return false;
        if(this.textStyle != other.textStyle) return false;
        if(!M0.A_2.c(this.clearButtonIconColor, other.clearButtonIconColor)) return false;
        return if(!M0.A_2.c(this.clearButtonIconPressedColor, other.clearButtonIconPressedColor)) false else true
        
    }
    override  fun hashCode() : Int{
        // Each field is folded in with multiplier 31, in the same order as equals. The last colour
        // is added without a further multiply.
        var hash: Int = AppUtils.hashFloat(this.height.hashCode() * 31, this.radius, 31);
        hash = FormatHelper.hashLong(hash, 31, this.backgroundColor);
        hash = FormatHelper.hashLong(hash, 31, this.borderColor);
        hash = FormatHelper.hashLong(hash, 31, this.activeBorderColor);
        hash = AppUtils.hashFloat(hash, this.horizontalPadding, 31);
        hash = AppUtils.hashFloat(hash, this.iconSize, 31);
        hash = FormatHelper.hashLong(hash, 31, this.iconColor);
        hash = FormatHelper.hashLong(hash, 31, this.placeholderColor);
        hash = RememberHelper.hashObject(hash, 31, this.textStyle);
        hash = FormatHelper.hashLong(hash, 31, this.clearButtonIconColor);
        return this.clearButtonIconPressedColor.hashCode() + hash;
        
    }
    override  fun toString() : String{
        return "NovaSearchBarSettings(height=" + x1.f_2.c(this.height) + ", radius=" + x1.f_2.c(this.radius) + ", backgroundColor=" + M0.A_2.i(this.backgroundColor) + ", borderColor=" + M0.A_2.i(this.borderColor) + ", activeBorderColor=" + M0.A_2.i(
            this.activeBorderColor
        ) + ", horizontalPadding=" + x1.f_2.c(this.horizontalPadding) + ", iconSize=" + x1.f_2.c(this.iconSize) + ", iconColor=" + M0.A_2.i(
            this.iconColor
        ) + ", placeholderColor=" + M0.A_2.i(
            this.placeholderColor
        ) + ", textStyle=" + this.textStyle + ", clearButtonIconColor=" + M0.A_2.i(
            this.clearButtonIconColor
        ) + ", clearButtonIconPressedColor=" + M0.A_2.i(this.clearButtonIconPressedColor) + ")";
        
    }
}
