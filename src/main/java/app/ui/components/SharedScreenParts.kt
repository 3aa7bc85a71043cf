package app.ui.components

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import coil.compose.AsyncImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** How a screen lays itself out against the system bars. */
enum class SystemBarsMode { Standard, FullBleed }

/** Lets the screen draw behind the system bars in [SystemBarsMode.FullBleed], fits it between them otherwise. */
@Composable
fun SystemBarsEffect(mode: SystemBarsMode) {
    val view = LocalView.current
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.setDecorFitsSystemWindows(window, mode != SystemBarsMode.FullBleed)
    }
}

/** A screen body that scrolls vertically, keeping its position across recompositions. */
fun Modifier.scrollableScreen(): Modifier = composed { verticalScroll(rememberScrollState()) }

/** A remote image loaded from [url]; a blank or null url draws nothing. */
@Composable
fun RemoteImage(modifier: Modifier, url: String?) {
    if (url.isNullOrBlank()) return
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Fit)
}

/**
 * A currency's logo from [logoUrl], clipped to a circle when [rounded]. With [placeholder], a
 * neutral circle stands in while there is no logo.
 */
@Composable
fun CurrencyIcon(modifier: Modifier, logoUrl: String?, rounded: Boolean = false, placeholder: Boolean = false) {
    Box(modifier = modifier.then(if (rounded) Modifier.clip(CircleShape) else Modifier)) {
        if (placeholder && logoUrl.isNullOrBlank()) {
            Box(modifier = Modifier.matchParentSize().background(AppColors.imagePlaceholder, CircleShape))
        }
        RemoteImage(Modifier.matchParentSize(), logoUrl)
    }
}

/** The outlined counterpart of [PrimaryButton], for the secondary action of a screen. */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = AppDimens.buttonHeight,
    textStyle: TextStyle = TextStyles.button,
    cornerPercent: Int = 25,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = RoundedCornerShape(cornerPercent),
        border = BorderStroke(1.dp, AppColors.border),
    ) {
        Text(text = text, style = textStyle, color = if (enabled) AppColors.textPrimary else AppColors.disabledText)
    }
}

/** A screen's top bar: a back arrow and the title. */
@Composable
fun AppTopBar(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().height(AppDimens.topBarHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NavigationButton(onBackClick)
        Text(text = title, modifier = Modifier.padding(start = 8.dp), style = TextStyles.title, color = AppColors.textPrimary)
    }
}

/** Colours of [FilterTabs]: the selected tab's text and indicator, the other tabs' text, the row background. */
data class FilterTabsColors(val selected: Color, val unselected: Color, val background: Color)

/** Styles and sizes of [FilterTabs]. */
data class FilterTabsStyle(
    val selectedTextStyle: TextStyle,
    val textStyle: TextStyle,
    val horizontalPadding: Dp,
    val indicatorHeight: Dp,
    val spacing: Dp,
    val height: Dp,
)

object FilterTabsDefaults {
    fun colors(selected: Color, unselected: Color, background: Color) = FilterTabsColors(selected, unselected, background)

    fun style(selectedTextStyle: TextStyle, textStyle: TextStyle, horizontalPadding: Dp, indicatorHeight: Dp, spacing: Dp, height: Dp) =
        FilterTabsStyle(selectedTextStyle, textStyle, horizontalPadding, indicatorHeight, spacing, height)
}

/** A row of text tabs with an indicator under the selected one; scrolls sideways when [scrollable]. */
@Composable
fun <T> FilterTabs(
    tabs: List<T>,
    selected: T,
    onSelect: (T) -> Unit,
    label: @Composable (T) -> String,
    colors: FilterTabsColors,
    style: FilterTabsStyle,
    scrollable: Boolean = false,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(style.height)
            .background(colors.background)
            .then(if (scrollable) Modifier.horizontalScroll(rememberScrollState()) else Modifier),
        horizontalArrangement = Arrangement.spacedBy(style.spacing),
    ) {
        for (tab in tabs) {
            val isSelected = tab == selected
            Column(
                modifier = Modifier.fillMaxHeight().clickable { onSelect(tab) }.padding(horizontal = style.horizontalPadding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = label(tab),
                    style = if (isSelected) style.selectedTextStyle else style.textStyle,
                    color = if (isSelected) colors.selected else colors.unselected,
                )
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .width(24.dp)
                        .height(style.indicatorHeight)
                        .background(if (isSelected) colors.selected else Color.Transparent),
                )
            }
        }
    }
}

/** A screen's title row with a back arrow, as on the receive-details screen. */
@Composable
fun ScreenTopBar(title: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    AppTopBar(title = title, onBackClick = onBack, modifier = modifier)
}

/** A QR code of [content], black modules on the background behind it. */
@Composable
fun QrCode(content: String, modifier: Modifier = Modifier) {
    val matrix = remember(content) { QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0) }
    Canvas(modifier = modifier) {
        val cell = minOf(size.width / matrix.width, size.height / matrix.height)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                if (matrix.get(x, y)) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
            }
        }
    }
}

/** A warning note in a tinted box; [emphasized] notes use the error colour. */
@Composable
fun NoticeBanner(text: String, emphasized: Boolean, modifier: Modifier = Modifier) {
    val color = if (emphasized) AppColors.error else AppColors.warning
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(color.copy(alpha = 0.12f), AppShapes.card)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        style = TextStyles.body,
        color = if (emphasized) color else AppColors.textPrimary,
    )
}

/** A short line of body text. */
@Composable
fun BodyText(message: String, modifier: Modifier = Modifier) {
    Text(text = message, modifier = modifier, style = TextStyles.body, color = AppColors.textPrimary)
}

/** A text link that runs [onClick]. */
@Composable
fun LinkButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 8.dp),
        style = TextStyles.button,
        color = AppColors.linkText,
    )
}

/** A label at the start and its value at the end of one row, on [backgroundColor]. */
@Composable
fun LabeledValue(label: String, value: String, modifier: Modifier = Modifier.fillMaxWidth(), backgroundColor: Color = Color.Transparent) {
    Row(
        modifier = modifier.background(backgroundColor),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, color = AppColors.textPrimary, style = TextStyles.titleMedium)
        Text(text = value, color = AppColors.textPrimary, style = TextStyles.titleMedium)
    }
}

/** A full screen on the app background. */
@Composable
fun ScreenBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = modifier.background(AppColors.background), content = content)
}

/** The import-file button: an upload label on the accent outline. */
@Composable
fun ImportButton(modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean = true) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        border = BorderStroke(1.dp, if (enabled) AppColors.accent else AppColors.disabled),
    ) {
        Text(text = stringResource(R.string.import_file), style = TextStyles.button, color = if (enabled) AppColors.accent else AppColors.disabledText)
    }
}

/** A filled button in the given colours. */
@Composable
fun ColoredButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor),
    ) {
        Text(text = text, style = TextStyles.button)
    }
}

/** A thin full-width line between sections. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier.fillMaxWidth(), thickness = 1.dp, color = AppColors.divider)
}

/** Pads a full-bleed screen's content clear of the system bars. */
fun Modifier.screenInsetsPadding(): Modifier = composed { windowInsetsPadding(WindowInsets.systemBars) }
