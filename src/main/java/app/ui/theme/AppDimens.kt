/*
 * Holds every dimension as a Dp property of one object. Each alias is set from an earlier property
 * when the object loads, so editing a base step resizes all its aliases. A property given its own
 * literal keeps its value even when it equals a base. Properties load in declaration order, so an
 * alias must be declared after its base.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

/**
 * The app's spacing, padding, size and corner-radius scale, on a 4 dp grid. Several names stand
 * for the same step; screens read them under the name they were written with. A capitalised
 * alias's JVM getter is named getCap…, so that it does not clash with the lower-case one's. Java
 * callers read the one they use through a static getter (a float dp value).
 */
object AppDimens {
    // Spacing steps.
    val paddingTiny = 2.dp
    val spacingSmall = 4.dp
    val smallSpacing = spacingSmall
    val paddingSmall = spacingSmall
    val spaceSmall = spacingSmall
    val small = spacingSmall
    val errorSpacing = spacingSmall
    val textSpacing = spacingSmall
    val TextGap = spacingSmall
    val fieldContentSpacing = spacingSmall
    val titleSpacing = spacingSmall
    /**
     * subtitleSpacing is 8 dp by its own literal, not by spacingMedium, so changing spacingMedium
     * leaves it behind.
     */
    val subtitleSpacing = 8.dp
    val spacingMedium = 8.dp
    val spacing = spacingMedium
    val itemSpacing = spacingMedium
    /**
     * The JvmName only repeats the default getter name, getRowSpacing.
     */
    @get:JvmStatic @get:JvmName("getRowSpacing")
    val rowSpacing = spacingMedium
    val inlineSpacing = spacingMedium
    val iconSpacing = spacingMedium
    val checkboxSpacing = spacingMedium
    val fieldItemSpacing = spacingMedium
    val BadgeGap = spacingMedium
    val ContentGap = spacingMedium
    val otpSpacing = spacingMedium
    val spaceSubsection = spacingMedium
    val m = spacingMedium
    val verticalPadding = spacingMedium
    val pillVerticalPadding = spacingMedium
    val contentSpacing = 12.dp
    @get:JvmName("getCapContentSpacing")
    val ContentSpacing = contentSpacing
    val cardSpacing = contentSpacing
    val ItemPadding = contentSpacing
    val fieldSpacing = contentSpacing
    val formFieldSpacing = contentSpacing
    val buttonSpacing = contentSpacing
    val headerSpacing = contentSpacing
    val logoSpacing = contentSpacing
    val spaceSeparator = contentSpacing
    val c = contentSpacing
    val l = contentSpacing
    val pCardVertical = contentSpacing
    val fieldPaddingVertical = contentSpacing
    /**
     * pillHorizontalPadding and spacingLarge each read 16 dp from a separate literal, and
     * contentPadding below is a third one, so changing one leaves the others.
     */
    val pillHorizontalPadding = 16.dp
    val spacingLarge = 16.dp
    val medium = spacingLarge
    @get:JvmName("getCapMedium")
    val Medium = spacingLarge
    val paddingMedium = spacingLarge
    val sectionSpacing = 24.dp
    val blockSpacing = sectionSpacing
    val spaceSection = sectionSpacing
    val d = sectionSpacing
    val paddingLarge = sectionSpacing
    /**
     * bottomSpacing, xl, listBottomPadding and sheetBottomPadding each carry their own 32 dp
     * literal, so moving them takes four edits.
     */
    val bottomSpacing = 32.dp
    val xl = 32.dp
    val listBottomPadding = 32.dp
    val sheetBottomPadding = 32.dp

    // Paddings of screens, cards, rows and fields.
    val screenPadding = 20.dp
    val screenHorizontalPadding = screenPadding
    val horizontalPadding = screenPadding
    val pageHorizontalPadding = screenPadding
    val contentHorizontalPadding = screenPadding
    val headerPaddingHorizontal = screenPadding
    val pScreen = screenPadding
    val I = screenPadding
    /**
     * paddingDefault is 24 dp, the same as sectionSpacing, but from a separate literal.
     */
    val paddingDefault = 24.dp
    val contentPadding = 16.dp
    val cardPadding = contentPadding
    @get:JvmName("getCapCardPadding")
    val CardPadding = contentPadding
    val cardContentPadding = contentPadding
    val cardPaddingDefault = contentPadding
    val pSurface = contentPadding
    val rowPadding = contentPadding
    val rowHorizontalPadding = contentPadding
    val fieldHorizontalPadding = contentPadding
    val fieldPaddingHorizontal = contentPadding
    val qrPadding = contentPadding
    val headerPadding = spacingMedium
    val errorIndent = spacingSmall
    val errorStartPadding = spacingSmall
    val subtitleIndent = spacingSmall

    // Sizes.
    val iconSizeSmall = 16.dp
    val checkboxIconSize = 20.dp
    val iconSize = 24.dp
    val empty = iconSize
    val headerEndSpace = iconSize
    val headerIconSize = 32.dp
    /**
     * NavigationButton sizes its IconButton with iconButtonSize; buttonHeight below is
     * PrimaryButton's default height.
     */
    val iconButtonSize = 40.dp
    val buttonHeight = 48.dp
    val topBarHeight = 56.dp
    val countryPickerWidth = 96.dp
    val logoWidth = 160.dp
    val logoHeight = 48.dp
    val contentMaxWidth = 480.dp

    // Corner radii.
    val radiusSmall = 8.dp
    /**
     * AppShapes builds its small, medium, large and extra-large shapes from these radii when it
     * loads, so a radius change here reaches them with no edit there.
     */
    val smallCornerRadius = radiusSmall
    val iconRadiusSmall = radiusSmall
    val radiusMedium = 12.dp
    val cornerRadius = radiusMedium
    @get:JvmName("getCapCornerRadius")
    val CornerRadius = radiusMedium
    val fieldCornerRadius = radiusMedium
    val iconRadiusMedium = radiusMedium
    val radiusLarge = 16.dp
    val radiusCard = radiusLarge
    val iconRadiusLarge = radiusLarge
    val radiusExtraLarge = 24.dp
    val sheetTopRadius = radiusExtraLarge
    /**
     * radiusFull is larger than the shapes it rounds, and RoundedCornerShape scales corners down
     * when they would overlap. On a pill 40 dp tall, each corner becomes 20 dp, so the ends are
     * half circles; this holds for heights up to 200 dp.
     */
    val radiusFull = 100.dp
    val pillRadius = radiusFull

    /** Spacing steps read as `AppDimens.Spacing.xs` and `.sm`. */
    object Spacing {
        /**
         * Spacing.xs and Spacing.sm carry their own 4 and 8 dp literals; they equal spacingSmall
         * and spacingMedium but are not linked to them.
         */
        val xs = 4.dp
        val sm = 8.dp
    }
}
