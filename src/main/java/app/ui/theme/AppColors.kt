/*
 * Holds every colour as a read-only property of one object, so a screen picks a colour by name and
 * no value changes after load. Each alias is set from an earlier property when the object first
 * loads, so editing a base literal recolours all its aliases at once. A name given its own literal
 * does not follow any other, even when the values match: unread and bannerBackground, and
 * qrBackground and White, are such pairs. Properties load in declaration order, so an alias must
 * come after its base; one placed above it would read the field before the base was set.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours: a dark navy theme with a green accent. Light text sits on the navy
 * backgrounds, dark navy text on the accent. Several names stand for the same role; screens read
 * them under the name they were written with. A capitalised alias's JVM getter is named getCap…,
 * so that it does not clash with the lower-case name's getter. Java callers read the few they use
 * through static getters (packed colour longs).
 */
object AppColors {
    // Backgrounds, from the screen up through raised surfaces.
    val background = Color(0xFF0A1628)
    val appBackgroundColor = background
    val navigationBar = Color(0xFF0F1D33)
    val surface = Color(0xFF13233D)
    @get:JvmName("getCapSurface")
    val Surface = surface
    val surfaceColor = surface
    val panelBackground = surface
    val secondaryBackground = surface
    val card = Color(0xFF182A47)
    val cardBackground = card
    val surfaceVariant = card
    @get:JvmName("getCapSurfaceVariant")
    val SurfaceVariant = card
    val stepsBackground = card
    val mutedSurface = card
    val insetBackground = card
    val charcoalElevated = Color(0xFF1E3252)
    val surfaceHighlight = Color(0xFF24395C)
    val fieldBackground = charcoalElevated
    val inputBackground = charcoalElevated
    @get:JvmName("getCapInputBackground")
    val InputBackground = charcoalElevated
    val amountBackground = charcoalElevated
    val badgeBackground = charcoalElevated
    @get:JvmName("getCapBadgeBackground")
    val BadgeBackground = charcoalElevated
    val chipBackground = charcoalElevated
    @get:JvmName("getCapChipBackground")
    val ChipBackground = charcoalElevated
    val pillBackground = charcoalElevated
    val iconBackground = charcoalElevated
    val avatarBackground = charcoalElevated
    val imagePlaceholder = charcoalElevated
    /**
     * IconPlaceholder has no lower-case twin, so it keeps its default getter getIconPlaceholder;
     * adding an iconPlaceholder property would need the same getCap… rename as the pairs above.
     */
    val IconPlaceholder = charcoalElevated
    val shimmerColor = Color(0xFF3A4F72)
    val qrBackground = Color(0xFFFFFFFF)

    // Text, from strongest to weakest.
    val textPrimary = Color(0xFFF4F6FA)
    @get:JvmName("getCapTextPrimary")
    val TextPrimary = textPrimary
    val text = textPrimary
    @get:JvmName("getCapText")
    val Text = textPrimary
    val primaryText = textPrimary
    val onBackground = textPrimary
    val onSurface = textPrimary
    val contentPrimary = textPrimary
    val content = textPrimary
    val contentColor = textPrimary
    val textColor = textPrimary
    val headerText = textPrimary
    val titleColor = textPrimary
    val cardText = textPrimary
    val emphasisText = textPrimary
    val OnOutline = textPrimary
    val b = textPrimary
    /**
     * contrast is the only text colour with a static getter for Java; its JvmName repeats the
     * default name, so the static method is getContrast.
     */
    @get:JvmStatic @get:JvmName("getContrast")
    val contrast = textPrimary
    val White = Color(0xFFFFFFFF)
    /**
     * text70 is textPrimary with its alpha replaced by 0.7, computed once when the object loads,
     * so it follows any edit to textPrimary's literal.
     */
    val text70 = textPrimary.copy(alpha = 0.7f)
    val textSecondary = Color(0xFFA0A5AF)
    @get:JvmName("getCapTextSecondary")
    val TextSecondary = textSecondary
    val secondaryText = textSecondary
    val onSurfaceVariant = textSecondary
    @get:JvmName("getCapOnSurfaceVariant")
    val OnSurfaceVariant = textSecondary
    val subtitle = textSecondary
    val subtitleColor = textSecondary
    val labelText = textSecondary
    val rateText = textSecondary
    val sectionHeader = textSecondary
    val stepText = textSecondary
    val neutral = Color(0xFFC9CFD9)
    val mutedText = Color(0xFF8B95A7)
    val muted = mutedText
    val quoteAgeText = mutedText
    val feeLimitText = mutedText
    val textTertiary = Color(0xFF7C8595)
    val textHint = textTertiary
    @get:JvmName("getCapTextHint")
    val TextHint = textTertiary
    val hint = textTertiary
    val hintText = textTertiary
    val placeholder = textTertiary
    val placeholderText = textTertiary
    val disabledText = Color(0xFF6E7A8C)
    /**
     * When enabled is false, PrimaryButton draws its label and content in disabledContent over the
     * disabledBackground container.
     */
    val disabledContent = disabledText
    val disabled = disabledText
    val statusDisabled = disabledText

    // Icons.
    val icon = textPrimary
    val IconPrimary = textPrimary
    val primaryIcon = textPrimary
    val closeIconTint = textPrimary
    /**
     * iconTint is the secondary grey, not textPrimary; NavigationButton tints both its back arrow
     * and its close icon with it.
     */
    val iconTint = textSecondary
    @get:JvmName("getCapIconTint")
    val IconTint = textSecondary
    val IconSecondary = textSecondary
    val secondaryIcon = textSecondary
    val tint = textSecondary
    val iconMuted = textTertiary
    val IconInactive = textTertiary
    val inactive = textTertiary
    val inactiveColor = textTertiary
    val pressedIcon = textPrimary

    // Accent and brand roles; text on the accent is the background navy.
    val accent = Color(0xFF87EA5C)
    /**
     * The accent fills PrimaryButton's container and tints view_ic_details, and every alias from
     * here through x reads it, so its literal recolours all of them.
     */
    @get:JvmName("getCapAccent")
    val Accent = accent
    val primary = accent
    @get:JvmName("getCapPrimary")
    val Primary = accent
    @get:JvmStatic @get:JvmName("getHighlight")
    val highlight = accent
    @get:JvmName("getCapHighlight")
    val Highlight = accent
    val active = accent
    val activeColor = accent
    val selected = accent
    val stepAccent = accent
    val stateAccent = accent
    val tabColor = accent
    val chartLine = accent
    val iconAccent = accent
    val actionText = accent
    val textHighlight = accent
    val cardAction = accent
    val pillContent = accent
    val pillOutline = accent
    val accentBorder = accent
    val highlightBorder = accent
    @get:JvmName("getCapButtonBackground")
    val ButtonBackground = accent
    val buttonBackground = accent
    val buttonContainer = accent
    val GradientEnd = accent
    val PressedBorderEnd = accent
    val progressIndicator = accent
    val spinnerColor = accent
    val loader = accent
    val x = accent
    val gradientStart = Color(0xFF5CC98A)
    @get:JvmName("getCapGradientStart")
    val GradientStart = gradientStart
    val PressedBorderStart = gradientStart
    val onAccent = background
    /**
     * Icon is the navy background, while icon is textPrimary, so the two names differ in colour as
     * well as case; the getCapIcon rename keeps their getters apart.
     */
    @get:JvmName("getCapIcon")
    val Icon = background
    val stepSelectedText = background
    /**
     * buttonContent is PrimaryButton's label and content colour while the button is enabled.
     */
    val buttonContent = background
    val accentContainer = Color(0xFF1F3D2E)
    /**
     * AccentLight holds accentContainer, not accent; it and the selected-background names below
     * share that one literal.
     */
    val AccentLight = accentContainer
    val selectedBackground = accentContainer
    val selectedItemBackground = accentContainer
    val selectedRowBackground = accentContainer
    /**
     * onAccentContainer is the reverse of onAccent: content drawn on accentContainer uses the
     * accent itself rather than the navy.
     */
    val onAccentContainer = accent
    val secondary = Color(0xFF4C8DFF)
    val secondaryColor = secondary
    val tertiary = Color(0xFFDAD423)
    val link = Color(0xFF6CB4FF)
    @get:JvmName("getCapLink")
    val Link = link
    val linkText = link
    /**
     * unread and bannerBackground repeat one literal rather than one aliasing the other, so
     * changing either leaves the other as it is.
     */
    val unread = Color(0xFF1D3A66)
    val bannerBackground = Color(0xFF1D3A66)
    val bannerBorder = secondary
    val bannerText = textPrimary

    // Lines: borders, outlines and dividers.
    val outline = Color(0xFF2C4166)
    @get:JvmName("getCapOutline")
    val Outline = outline
    val border = outline
    @get:JvmName("getCapBorder")
    val Border = outline
    val cardBorder = outline
    @get:JvmName("getCapCardBorder")
    val CardBorder = outline
    val fieldBorder = outline
    val inputBorder = outline
    val chipBorder = outline
    val stepsBorder = outline
    val logoBorder = outline
    val IdleBorderEnd = outline
    val borderInactive = outline
    val outlineVariant = Color(0xFF22375A)
    val divider = outlineVariant
    val dividerThin = outlineVariant
    /**
     * gridLine is the only line colour with a static getter for Java; as with contrast and
     * highlight, its JvmName repeats the default getGridLine.
     */
    @get:JvmStatic @get:JvmName("getGridLine")
    val gridLine = outlineVariant
    val progressTrack = outlineVariant
    val k = outlineVariant
    val o = outlineVariant
    val disabledBackground = Color(0xFF2A3850)
    val disabledSurface = disabledBackground
    val buttonDisabledContainer = disabledBackground

    // States.
    val success = Color(0xFF3DD68C)
    @get:JvmName("getCapSuccess")
    val Success = success
    val positive = success
    /**
     * Active is success while active is accent, so the two differ in colour as well as case;
     * getCapActive keeps their getters apart.
     */
    @get:JvmName("getCapActive")
    val Active = success
    val statusEnabled = success
    val warning = Color(0xFFF5A524)
    val error = Color(0xFFF05A5A)
    @get:JvmName("getCapError")
    val Error = error
    val negative = error
    val RedD = error
    /**
     * Red30D is error with its alpha replaced by 0.3; like text70, it is computed once at load.
     */
    val Red30D = error.copy(alpha = 0.3f)
    val statusUnknown = textTertiary
}
