package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.theme.AppShapes

/** The tabs of the main bottom bar, in the order they are drawn. */
enum class ExchangeSource(
    @StringRes val label: Int,
    @DrawableRes val icon: Int,
    @StringRes val contentDescription: Int,
) {
    Home(R.string.nav_tab_home, R.drawable.ic_nav_home, R.string.nav_tab_home),
    Products(R.string.nav_tab_products, R.drawable.ic_nav_products, R.string.nav_tab_products),
    Wallets(R.string.nav_tab_wallets, R.drawable.ic_wallet, R.string.nav_tab_wallets),
    Transactions(R.string.nav_tab_transactions, R.drawable.ic_nav_transactions, R.string.nav_tab_transactions),
    Account(R.string.nav_tab_account, R.drawable.ic_avatar, R.string.nav_tab_account),
}

/** The background a pager item draws behind its content; see renderPagerContent. */
enum class ContentState { Standard, Main, FullBleed }

/** What a pager item tells its descendants: whether they sit in one, and whether it is visible. */
data class PagerItemOptions(val inPagerItem: Boolean, val visible: Boolean)

/** Back arrow (kind 0) or close button at the start of a header. */
@Composable
fun NavigationButton(onClick: () -> Unit, modifier: Modifier = Modifier, kind: Int = 0) {
    IconButton(onClick = onClick, modifier = modifier.size(AppDimens.iconButtonSize)) {
        if (kind == 0) {
            Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = null, tint = AppColors.iconTint)
        } else {
            Icon(Icons.Default.Close, contentDescription = null, tint = AppColors.iconTint)
        }
    }
}

/** Filled accent button with a centred label. */
@Composable
@JvmName("PrimaryButton")
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = AppDimens.buttonHeight,
    textStyle: TextStyle = TextStyles.button,
    cornerRadius: Dp = 12.dp,
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(height),
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.accent,
            contentColor = AppColors.buttonContent,
            disabledContainerColor = AppColors.disabledBackground,
            disabledContentColor = AppColors.disabledContent,
        ),
    ) {
        Text(text = text, style = textStyle, color = if (enabled) AppColors.buttonContent else AppColors.disabledContent)
    }
}

/** Placeholder shapes for values still loading: how many blocks and how wide each is, in dp. */
enum class PagerState(val pageCount: Int, val itemWidth: Float) {
    TotalBalance(6, 14f),
    SpotPercent(3, 8f),
    SpotPrice(5, 10f),
    WalletBalance(5, 12f),
    WalletBalanceUsd(4, 8f),
}

/** Whether a container fills only the width or the whole screen. */
enum class ContainerMode { FullWidth, FullScreen }

/** The screen's orientation and width class, read by [TabModifiers.fullWidthOrScreen]. */
data class ScreenLayout(val landscape: Boolean, val isTabletWidth: Boolean)

/** Portrait phone layout unless the host provides another. */
val LocalScreenLayout = staticCompositionLocalOf { ScreenLayout(landscape = false, isTabletWidth = false) }

/**
 * A surface in [containerColor] whose content draws in [contentColor]. It is clickable when
 * [onClick] is given and [enabled] is true; a null [shape] means rounded card corners.
 */
@Composable
@JvmName("CardSurface")
fun CardSurface(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    shape: Shape?,
    contentColor: Color,
    border: BorderStroke?,
    containerColor: Color,
    elevation: Float,
    interactionSource: MutableInteractionSource?,
    enabled: Boolean,
    indication: Indication?,
    content: @Composable () -> Unit,
) {
    val surfaceShape = shape ?: AppShapes.card
    Box(
        modifier
            .shadow(elevation.dp, surfaceShape)
            .clip(surfaceShape)
            .then(if (border != null) Modifier.border(border, surfaceShape) else Modifier)
            .background(containerColor)
            .then(
                if (onClick != null) {
                    Modifier.clickable(
                        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
                        indication = indication,
                        enabled = enabled,
                        onClick = onClick,
                    )
                } else {
                    Modifier
                }
            ),
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

/**
 * A square of [gridSize] × [gridSize] cells drawn from [address]: each cell is filled in [color]
 * or left empty by one bit of the address's hash, so one address always gives the same picture.
 */
@Composable
fun AddressIcon(modifier: Modifier, address: String, rounded: Boolean, gridSize: Int, color: Color) {
    val hash = remember(address) { address.hashCode() }
    Canvas(modifier.then(if (rounded) Modifier.clip(CircleShape) else Modifier)) {
        val cell = size.minDimension / gridSize
        for (row in 0 until gridSize) {
            for (column in 0 until gridSize) {
                if ((hash ushr ((row * gridSize + column) % 32)) and 1 == 1) {
                    drawRect(color, Offset(column * cell, row * cell), Size(cell, cell))
                }
            }
        }
    }
}
